/*
 * Groups an erase-object response with the ids of the selected objects and an optional editing
 * bitmap. Equality and hashing cover all three fields in order, and only the response is required
 * non-null.
 */
package app.editor.models;

import android.graphics.Bitmap;

import hashing.HashUtils;

import java.util.List;

import ixvelio.app.remove.network.model.EraseObjectResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ErasedData {
    public final EraseObjectResponse response;
    /**
     * Raw List: nothing here checks the element type or requires the list to be non-null.
     */
    public final List selectedObjectIds;
    public final Bitmap editingBitmap;

    public ErasedData(final EraseObjectResponse response,
                      final List selectedObjectIds, final Bitmap editingBitmap) {
        // Throws on a null response; hashCode depends on this by calling response.hashCode()
        // unguarded.
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
        this.selectedObjectIds = selectedObjectIds;
        this.editingBitmap = editingBitmap;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErasedData)) {
            return false;
        }
        final ErasedData erasedData = (ErasedData)o;
        if (!Intrinsics.areEqual(this.response, erasedData.response)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedObjectIds, erasedData.selectedObjectIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editingBitmap, erasedData.editingBitmap)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.response.hashCode();
        // The response hash times 31 goes through HashUtils.addHash with the id list. The bitmap
        // hash, 0 when null, is then added as the last term without a further *31.
        return HashUtils.addHash(this.selectedObjectIds, hashCode * 31, 31) +
            ((this.editingBitmap == null) ? 0 : this.editingBitmap.hashCode());
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ErasedData(response=");
        sb.append(this.response);
        sb.append(", selectedObjectIds=");
        sb.append(this.selectedObjectIds);
        sb.append(", editingBitmap=");
        sb.append(this.editingBitmap);
        sb.append(")");
        return sb.toString();
    }
}
