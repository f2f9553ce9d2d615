/*
 * Singleton splash outcome for the premium screen; equality is by type alone, which keeps the
 * fixed hash consistent with equals.
 */
package splash;

public final class PremiumState extends SplashState {
   public static final PremiumState INSTANCE = new PremiumState();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof PremiumState) ? false : true;
      }
   }

   @Override
   public final int hashCode() {
      return 400590226;
   }

   @Override
   public final String toString() {
      return "Premium";
   }
}
