/*
 * UI state carrying a list of UiMessage values while work is in progress; the constructor always
 * sets isLoading to true, so two Loading states differ only in their messages. equals compares the
 * lists with Intrinsics.areEqual.
 */
package ui.state2;

import java.util.List;

public final class Loading extends UiState {
    public final boolean isLoading;
    public final List<? extends UiMessage> messages;

    public Loading(List<? extends UiMessage> messages) {
        super();
        this.isLoading = true;
        this.messages = messages;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Loading)) {
            return false;
        }
        Loading loading = (Loading) other;
        if (this.isLoading != loading.isLoading || !kotlin.jvm.internal.Intrinsics.areEqual(this.messages, loading.messages)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // isLoading is always true, so this is the list's hash plus 31; an empty list, whose hash
        // is 1, gives 32.
        return this.messages.hashCode() + ((this.isLoading ? 1 : 0) * 31);
    }

    @Override
    public final String toString() {
        return "Loading(isLoading=" + this.isLoading + ", messages=" + this.messages + ")";
    }
}
