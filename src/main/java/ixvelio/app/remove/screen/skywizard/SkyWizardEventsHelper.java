package ixvelio.app.remove.screen.skywizard;

/**
 * A single shared INSTANCE: the nothing-to-do that follows a shown error.
 */
public final class SkyWizardEventsHelper implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final SkyWizardEventsHelper INSTANCE = new SkyWizardEventsHelper();

    @Override
    public kotlin.Unit invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
