/*
 * Represents a loading screen state that carries the resource id of a message to show. Equality
 * and hash depend only on that id, and toString appends the id to a fixed prefix through a helper.
 */
package ui.state;

import sd.Strings;

/**
 * Progress loading state
 */
public final class ProgressLoadingState implements ScreenState {

    public ProgressLoadingState(final int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ProgressLoadingState)) return false;
        final ProgressLoadingState progress = (ProgressLoadingState) other;
        if (messageRes != progress.messageRes) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the id itself, so an id of 42 hashes to 42.
        return Integer.hashCode(messageRes);
    }

    @Override
    public final String toString() {
        return Strings.appendIntAndBuild(new StringBuilder("ProgressLoading(messageRes="), messageRes, ")");
    }

    /**
     * The string resource to display
     */
    public final int messageRes;

}
