/*
 * Value object for one face entry: an integer id, its bitmap and whether it can be selected.
 * Equality compares all three fields, with bitmaps compared through their own equals.
 */
package app.enhance;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class FaceItem {
    public final Bitmap bitmap;
    public final int id;
    public final boolean selectable;

    public FaceItem(int i, Bitmap bitmap, boolean z) {
        this.id = i;
        this.bitmap = bitmap;
        this.selectable = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaceItem)) {
            return false;
        }
        FaceItem faceItem = (FaceItem) obj;
        return this.id == faceItem.id && Intrinsics.areEqual(this.bitmap, faceItem.bitmap) && this.selectable == faceItem.selectable;
    }

    public final int hashCode() {
        // The hash is (31 * id + bitmap hash) * 31, plus 1 when selectable and 0 otherwise; the
        // bitmap must be non-null here.
        return (this.selectable ? 1 : 0) + ((this.bitmap.hashCode() + (Integer.hashCode(this.id) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Face(id=");
        sb.append(this.id);
        sb.append(", bitmap=");
        sb.append(this.bitmap);
        sb.append(", selectable=");
        return a3.StringHelper.appendBooleanAndBuild(sb, this.selectable, ")");
    }
}
