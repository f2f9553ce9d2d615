/*
 * Static steps for building an int hash in hashCode methods; overflow wraps around.
 */
package hashing;

/**
 * Steps of the 31-multiplier hash fold that the app's value classes use.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** Adds the value's hash (0 for null) to the running hash, then multiplies by factor. */
    public static int addHash(Object value, int hash, int factor) {
        // A value hash of 5 with hash 1 and factor 31 gives (1 + 5) * 31 = 186.
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** Folds steps into the running hash: multiplies by the first, adds the second, multiplies by the third, and so on. */
    public static int hash(int hash, int... steps) {
        for (int i = 0; i < steps.length; i++) {
            // Even indexes multiply and odd ones add, so hash(1, 31, 5, 31) gives 31, then 36,
            // then 1116.
            hash = i % 2 == 0 ? hash * steps[i] : hash + steps[i];
        }
        return hash;
    }
}
