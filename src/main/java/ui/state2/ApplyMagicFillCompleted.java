/*
 * Singleton UI state reporting that magic fill has been applied; equals accepts any
 * ApplyMagicFillCompleted, hashCode is one fixed constant, and toString prints the class name.
 */
package ui.state2;

public final class ApplyMagicFillCompleted extends UiState {
    public static final ApplyMagicFillCompleted INSTANCE = new ApplyMagicFillCompleted();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApplyMagicFillCompleted)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1877074288;
    }

    @Override
    public final String toString() {
        return "ApplyMagicFillCompleted";
    }
}
