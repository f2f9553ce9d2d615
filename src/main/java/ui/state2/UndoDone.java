/*
 * Singleton UI state reporting a completed undo; any two UndoDone values are equal, share one
 * constant hash code, and print as UndoDone.
 */
package ui.state2;

public final class UndoDone extends UiState {
    public static final UndoDone INSTANCE = new UndoDone();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UndoDone)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -804994497;
    }

    @Override
    public final String toString() {
        return "UndoDone";
    }
}
