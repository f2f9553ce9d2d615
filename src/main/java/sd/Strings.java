/*
 * Static helpers that each perform one step of a hashCode or toString chain, so callers nest calls
 * instead of repeating code. Each hash step adds the field's hash to the running value before
 * multiplying: addIntHash(5, 0, 31) gives (0 + 5) * 31 = 155.
 */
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

   /** (hash + the int's hash) * multiplier: one step of a value class's hashCode. */
   public static int addIntHash(int value, int hash, int multiplier) {
      return (hash + Integer.hashCode(value)) * multiplier;
   }

   /** Appends the value and the suffix, and returns the text: the closing step of a value class's toString. */
   public static String appendIntAndBuild(StringBuilder builder, int value, String suffix) {
      // Both build methods append to and return the text of the caller's builder, which keeps the
      // full text afterwards.
      return builder.append(value).append(suffix).toString();
   }

   /** Appends the text and the suffix, and returns the whole: the closing step of a value class's toString. */
   public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
      return builder.append(value).append(suffix).toString();
   }

   /** (hash + the float's hash) * multiplier: one step of a value class's hashCode. */
   public static int addFloatHash(float value, int hash, int multiplier) {
      return (hash + Float.hashCode(value)) * multiplier;
   }

   /** (hash + the string's hash) * multiplier: one step of a value class's hashCode. */
   public static int addStringHash(String value, int hash, int multiplier) {
      // A null value throws NullPointerException; the other hash steps take primitives.
      return (hash + value.hashCode()) * multiplier;
   }
}
