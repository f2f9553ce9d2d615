package ixvelio.app.remove.screen.skywizard;

/** The Sky Wizard's navigation (missing from the tree; SkyWizardNavigatorImpl implements it and declares nothing). */
public interface SkyWizardNavigator {
}
