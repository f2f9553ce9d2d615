/*
 * Singleton UI state meaning no state is set; any NoneState equals any other, the hash code is
 * constant, and it prints as Nothing.
 */
package ui.state2;

public final class NoneState extends UiState {
    public static final NoneState INSTANCE = new NoneState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoneState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -99178252;
    }

    @Override
    public final String toString() {
        return "Nothing";
    }
}
