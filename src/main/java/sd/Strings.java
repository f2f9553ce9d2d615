package sd;

/**
 * Steps of the generated hashCode and toString methods of the app's value classes.
 */
public final class Strings {
   private Strings() {
   }

   /** (hash + the long's hash) * multiplier: one step of a value class's hashCode. */
   public static int addLongHash(long value, int hash, int multiplier) {
      return (hash + Long.hashCode(value)) * multiplier;
   }

   /** (hash + the string's hash) * multiplier: one step of a value class's hashCode. */
   public static int addStringHash(String value, int hash, int multiplier) {
      return (hash + value.hashCode()) * multiplier;
   }
}
