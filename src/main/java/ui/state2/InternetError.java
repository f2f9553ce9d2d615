/*
 * Singleton UI state for a network connection failure; equals is true for any InternetError, and
 * hashCode and toString give fixed values.
 */
package ui.state2;

public final class InternetError extends UiState {
    public static final InternetError INSTANCE = new InternetError();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InternetError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 492536622;
    }

    @Override
    public final String toString() {
        return "InternetError";
    }
}
