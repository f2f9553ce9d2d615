/*
 * Singleton UI state reporting that an object was detected; equality is by type alone, so all
 * DetectedObject values match and share one constant hash code.
 */
package ui.state2;

public final class DetectedObject extends UiState {
    public static final DetectedObject INSTANCE = new DetectedObject();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetectedObject)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1388760742;
    }

    @Override
    public final String toString() {
        return "DetectedObject";
    }
}
