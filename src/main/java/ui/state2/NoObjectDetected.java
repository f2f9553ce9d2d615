/*
 * Singleton UI state reporting that no object was found; all NoObjectDetected values are equal by
 * type and share a single constant hash code.
 */
package ui.state2;

public final class NoObjectDetected extends UiState {
    public static final NoObjectDetected INSTANCE = new NoObjectDetected();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoObjectDetected)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 916405691;
    }

    @Override
    public final String toString() {
        return "NoObjectDetected";
    }
}
