/*
 * An immutable snapshot of the result screen: before and after bitmaps, either of which may be
 * null, and whether the saved message should show. Equality and hashing compare all three fields
 * by value.
 */
package velvavel.result;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import a3.StringHelper;

public final class UiState {
    public final Bitmap afterImage;
    public final Bitmap beforeImage;
    public final boolean showSavedMessage;

    /**
     * Argument order is before, after, flag. Swapping the two bitmaps would put each image on the
     * other's view in the collector.
     */
    public UiState(Bitmap bitmap, Bitmap bitmap2, boolean showSavedMessage) {
        this.beforeImage = bitmap;
        this.afterImage = bitmap2;
        this.showSavedMessage = showSavedMessage;
    }

    /**
     * Each set bit in mask keeps the existing field instead of the argument: 1 beforeImage, 2
     * afterImage, 4 showSavedMessage. Example: mask 3 keeps both bitmaps and takes the new flag,
     * which is how the result collector resets showSavedMessage to false.
     */
    public static UiState copy$default(UiState uiState, Bitmap bitmap, Bitmap bitmap2, boolean showSavedMessage, int mask) {
        if ((mask & 1) != 0) {
            bitmap = uiState.beforeImage;
        }
        if ((mask & 2) != 0) {
            bitmap2 = uiState.afterImage;
        }
        if ((mask & 4) != 0) {
            showSavedMessage = uiState.showSavedMessage;
        }
        // Dereferences uiState, so a null source throws NullPointerException even when the mask
        // takes no field from it.
        uiState.getClass();
        return new UiState(bitmap, bitmap2, showSavedMessage);
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState)object;
        return Intrinsics.areEqual(this.beforeImage, uiState.beforeImage) && Intrinsics.areEqual(this.afterImage, uiState.afterImage) && this.showSavedMessage == uiState.showSavedMessage;
    }

    public final int hashCode() {
        Bitmap bitmap = this.beforeImage;
        // Example: both bitmaps null and the flag true give ((0 * 31) + 0) * 31 + 1 = 1.
        int hash = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        Bitmap bitmap2 = this.afterImage;
        return ((hash + (bitmap2 != null ? bitmap2.hashCode() : 0)) * 31) + (this.showSavedMessage ? 1 : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UiState(beforeImage=");
        sb.append(this.beforeImage);
        sb.append(", afterImage=");
        sb.append(this.afterImage);
        sb.append(", showSavedMessage=");
        return StringHelper.appendBooleanAndBuild(sb, this.showSavedMessage, ")");
    }
}
