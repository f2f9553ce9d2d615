/*
 * Singleton UI state reporting a completed save; every SaveDone compares equal to every other and
 * returns the same constant hash code.
 */
package ui.state2;

public final class SaveDone extends UiState {
    public static final SaveDone INSTANCE = new SaveDone();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SaveDone)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1857795672;
    }

    @Override
    public final String toString() {
        return "SaveDone";
    }
}
