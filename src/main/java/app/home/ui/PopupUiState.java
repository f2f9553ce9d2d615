/*
 * Immutable wrapper around a non-null popup list; its equality, hash and text all come from that
 * list alone.
 */
package app.home.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PopupUiState {
    public final List popups;

    public PopupUiState(List list) {
        // A null list throws here, so popups is never null and hashCode below cannot fail on it.
        Intrinsics.checkNotNullParameter(list, "popups");
        this.popups = list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PopupUiState)) {
            return false;
        }
        PopupUiState state = (PopupUiState) other;
        if (!Intrinsics.areEqual(popups, state.popups)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return popups.hashCode();
    }

    @Override
    public final String toString() {
        return "PopupUiState(popups=" + popups + ")";
    }
}
