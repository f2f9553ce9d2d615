package ixvelio.app.remove.screen.skywizard;

/**
 * A single shared INSTANCE; it adds no members of its own.
 */
public final class SkyWizardEventsHelper extends com.facebook.appevents.o_2 {
    public static final SkyWizardEventsHelper INSTANCE = new SkyWizardEventsHelper();
}
