/*
 * Singleton UI state reporting that an object was deleted; every DeleteObjectSuccess equals every
 * other one and shares one constant hash code, so INSTANCE can be compared with equals.
 */
package ui.state2;

public final class DeleteObjectSuccess extends UiState {
    public static final DeleteObjectSuccess INSTANCE = new DeleteObjectSuccess();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteObjectSuccess)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -548366720;
    }

    @Override
    public final String toString() {
        return "DeleteObjectSuccess";
    }
}
