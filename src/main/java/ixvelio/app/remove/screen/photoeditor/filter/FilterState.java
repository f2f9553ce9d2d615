/*
 * Immutable value that holds a filter tab id, a filter id and the filter's value, with equality
 * and hashing over all three.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import sd.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class FilterState {

    public final String filterTabId;

    public final String filterId;
    public final float filterValue;

    public FilterState(String filterTabId, String filterId, float f) {
        // Both ids must be non-null; a null id throws at construction.
        Intrinsics.checkNotNullParameter(filterTabId, "filterTabId");
        Intrinsics.checkNotNullParameter(filterId, "filterId");
        this.filterTabId = filterTabId;
        this.filterId = filterId;
        this.filterValue = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterState)) {
            return false;
        }
        FilterState filterState = (FilterState) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==.
        return Intrinsics.areEqual(this.filterTabId, filterState.filterTabId) && Intrinsics.areEqual(this.filterId, filterState.filterId) && Float.compare(this.filterValue, filterState.filterValue) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the two ids through Strings.addStringHash and adds the hash of the float value.
        return Float.hashCode(this.filterValue) + Strings.addStringHash(this.filterId, this.filterTabId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "FilterState(filterTabId=" + this.filterTabId + ", filterId=" + this.filterId + ", filterValue=" + this.filterValue + ")";
    }
}
