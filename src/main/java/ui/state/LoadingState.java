/*
 * Represents a loading screen state that records only whether it may be cancelled. Equality, hash
 * and text all come from that one flag, so any two instances with the same flag are equal.
 */
package ui.state;

/**
 * Loading state
 */
public final class LoadingState implements ScreenState {

    public LoadingState(final boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadingState)) return false;
        final LoadingState loading = (LoadingState) other;
        if (cancelable != loading.cancelable) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1 and false to 0.
        int result = cancelable ? 1 : 0;
        return result;
    }

    @Override
    public final String toString() {
        return "Loading(cancelable=" + cancelable + ')';
    }

    /**
     * Whether the loading can be cancelled
     */
    public final boolean cancelable;

}
