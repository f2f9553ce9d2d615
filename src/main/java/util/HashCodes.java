/*
 * One fold step: running 7, value hash 3 and factor 31 give (7 + 3) * 31 = 310. A null value
 * throws, and overflow wraps as int arithmetic does.
 */
package util;

/**
 * The step of a generated hashCode that folds in one more field: (running + value's hash) times the factor.
 */
public final class HashCodes {

    private HashCodes() {
    }

    public static int combine(Object value, int running, int factor) {
        return (running + value.hashCode()) * factor;
    }
}
