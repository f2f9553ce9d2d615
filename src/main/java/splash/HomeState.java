/*
 * Splash outcome that leads to the home screen and carries whether premium should also open;
 * equality, hash and text all depend on that one flag.
 */
package splash;

public final class HomeState extends SplashState {
   public final boolean shouldOpenPremium;

   public HomeState(boolean shouldOpenPremium) {
      this.shouldOpenPremium = shouldOpenPremium;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HomeState)) {
         return false;
      } else {
         HomeState state = (HomeState)other;
         return this.shouldOpenPremium == state.shouldOpenPremium;
      }
   }

   @Override
   public final int hashCode() {
      // Gives 1 for true and 0 for false, matching equals, so two states with the same flag hash
      // alike.
      return this.shouldOpenPremium ? 1 : 0;
   }

   @Override
   public final String toString() {
      return "Home(shouldOpenPremium=" + this.shouldOpenPremium + ")";
   }
}
