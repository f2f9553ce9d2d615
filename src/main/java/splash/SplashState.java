/*
 * Empty abstract base for the splash outcomes HomeState, PremiumState and OnboardingState, which
 * SplashStateCollector dispatches on.
 */
package splash;

public abstract class SplashState {
}
