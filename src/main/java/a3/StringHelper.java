package a3;

/**
 * The closing step of the generated toString methods of the app's value classes.
 */
public final class StringHelper {
   private StringHelper() {
   }

   /** Appends the value and the suffix, and returns the text. */
   public static String appendStringAndBuild(StringBuilder builder, String value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /** Appends the flag and the suffix, and returns the text. */
   public static String appendBooleanAndBuild(StringBuilder builder, boolean value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }
}
