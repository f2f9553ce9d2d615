/*
 * Singleton UI state reporting a completed reset; equality is by type only, with one constant hash
 * code and the class name as text.
 */
package ui.state2;

public final class ResetDone extends UiState {
    public static final ResetDone INSTANCE = new ResetDone();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResetDone)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -673609512;
    }

    @Override
    public final String toString() {
        return "ResetDone";
    }
}
