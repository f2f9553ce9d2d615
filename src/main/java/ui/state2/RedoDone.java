/*
 * Singleton UI state reporting a completed redo; every RedoDone is equal to every other, and
 * hashCode and toString are fixed values.
 */
package ui.state2;

public final class RedoDone extends UiState {
    public static final RedoDone INSTANCE = new RedoDone();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RedoDone)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1136056743;
    }

    @Override
    public final String toString() {
        return "RedoDone";
    }
}
