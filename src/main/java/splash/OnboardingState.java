/*
 * Singleton splash outcome for onboarding; any OnboardingState equals any other, which keeps the
 * fixed hash consistent with equals.
 */
package splash;

public final class OnboardingState extends SplashState {
   public static final OnboardingState INSTANCE = new OnboardingState();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof OnboardingState) ? false : true;
      }
   }

   @Override
   public final int hashCode() {
      return 2010247424;
   }

   @Override
   public final String toString() {
      return "Onboarding";
   }
}
