/*
 * Singleton UI state for an API failure: any two ApiError objects are equal, every one has the
 * same fixed hash code, and each prints as APIError.
 */
package ui.state2;

public final class ApiError extends UiState {
    public static final ApiError INSTANCE = new ApiError();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1327796167;
    }

    @Override
    public final String toString() {
        return "APIError";
    }
}
