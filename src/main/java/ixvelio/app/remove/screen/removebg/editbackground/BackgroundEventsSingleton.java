package ixvelio.app.remove.screen.removebg.editbackground;

/**
 * One shared instance, reached through INSTANCE: the nothing-to-do that follows a shown error.
 */
public final class BackgroundEventsSingleton implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public static final BackgroundEventsSingleton INSTANCE = new BackgroundEventsSingleton();

    @Override
    public kotlin.Unit invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
