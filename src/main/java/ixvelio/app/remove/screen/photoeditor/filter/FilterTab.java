/*
 * Holds one tab of filters: a string id, a title resource and its list of FilterItem entries.
 * Equality, hashing and toString all use exactly these three fields, so two tabs built from equal
 * inputs compare equal.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FilterTab {

    public final String tabId;

    public final int titleRes;

    public final List<FilterItem> filters;


    public FilterTab(int titleRes, List<FilterItem> filters, String id) {
        this.tabId = id;
        this.titleRes = titleRes;
        this.filters = filters;
        // The ids gathered here go only into this local list. No field keeps them, so they play no
        // part in equality or hashing.
        ArrayList itemList = new ArrayList(CollectionsKt.collectionSizeOrDefault(filters, 10));
        for (FilterItem item : filters) {
            itemList.add(item.filterId);
        }
    }


    /**
     * Compares tabId and filters through null-tolerant checks and titleRes by value. Any mismatch
     * returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterTab)) {
            return false;
        }

        FilterTab other = (FilterTab) obj;
        if (!Intrinsics.areEqual(this.tabId, other.tabId)) {
            return false;
        }

        if (this.titleRes != other.titleRes) {
            return false;
        }

        if (!Intrinsics.areEqual(this.filters, other.filters)) {
            return false;
        }

        return true;
    }


    public final int hashCode() {
        // Combines the same three fields that equals compares, so equal tabs hash alike. tabId
        // must not be null here, because its hashCode is called directly.
        return this.filters.hashCode() + HashUtils.addHash(this.titleRes, (this.tabId.hashCode() * 31), 31);
    }


    public final String toString() {
        return "FilterTab(id=" + this.tabId + ", titleRes=" + this.titleRes + ", filters=" + this.filters + ")";
    }

}
