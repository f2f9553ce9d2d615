package ixvelio.app.remove.screen.removebg.editbackground;

/**
 * One shared instance, reached through INSTANCE.
 */
public final class BackgroundEventsSingleton extends com.facebook.appevents.j_2 {

    public static final BackgroundEventsSingleton INSTANCE = new BackgroundEventsSingleton();
}
