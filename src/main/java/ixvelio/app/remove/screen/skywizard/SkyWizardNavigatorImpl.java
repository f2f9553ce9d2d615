/*
 * Implements SkyWizardNavigator, holding only the activity passed to its constructor.
 */
package ixvelio.app.remove.screen.skywizard;

public final class SkyWizardNavigatorImpl implements SkyWizardNavigator {

    public final SkyWizardActivity activity;

    public SkyWizardNavigatorImpl(SkyWizardActivity skyWizardActivity) {
        this.activity = skyWizardActivity;
    }
}
