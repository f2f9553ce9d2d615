/*
 * Empty abstract base type; VelvaVelOnboarding extends it as a singleton.
 */
package app.home.ui;

public abstract class OnboardingState {


}
