/*
 * Immutable snapshot of the main editor screen: the editing and mask bitmaps and their file paths,
 * the crop rectangle, the brush mode, the last save result, the save-popup flag and the available
 * save count. Changes are made by building a new instance through copy, whose bit mask picks
 * either the old value or a supplied one for each field. Among the object fields only brushMode is
 * required; the rest may be null.
 */
package app.removebg.editor;

import android.graphics.Bitmap;
import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import save.SaveResult;

public final class MainEditorUiModel {

    @Nullable
    public final Bitmap editingBitmap;

    @Nullable
    public final Bitmap maskBitmap;

    @Nullable
    public final Rect cropRect;

    @Nullable
    public final String editingBitmapPath;

    @Nullable
    public final String maskBitmapPath;

    /**
     * Non-null, enforced by the check in the constructor and again in copy.
     */
    @NotNull
    public final BrushMode brushMode;

    @Nullable
    public final SaveResult saveImageResult;

    public final boolean shouldShowSaveImagePopup;

    @Nullable
    public final Integer availableSaveCount;

    /**
     * Only brushMode is checked; a null there throws before any field is set.
     */
    public MainEditorUiModel(@Nullable Bitmap editingBitmap, @Nullable Bitmap maskBitmap, @Nullable Rect cropRect, @Nullable String editingBitmapPath, @Nullable String maskBitmapPath, @NotNull BrushMode brushMode, @Nullable SaveResult saveImageResult, boolean showSaveImagePopup, @Nullable Integer availableSaveCount) {
        Intrinsics.checkNotNullParameter(brushMode, "brushMode");
        this.editingBitmap = editingBitmap;
        this.maskBitmap = maskBitmap;
        this.cropRect = cropRect;
        this.editingBitmapPath = editingBitmapPath;
        this.maskBitmapPath = maskBitmapPath;
        this.brushMode = brushMode;
        this.saveImageResult = saveImageResult;
        this.shouldShowSaveImagePopup = showSaveImagePopup;
        this.availableSaveCount = availableSaveCount;
    }

    // A set bit in flags keeps the model's current value for that field; a clear bit takes the argument.
    public static MainEditorUiModel copy(MainEditorUiModel model, Bitmap editingBitmap, Bitmap maskBitmap, Rect cropRect, String editingBitmapPath, String maskBitmapPath, BrushMode brushMode, SaveResult saveImageResult, boolean shouldShowSaveImagePopup, Integer availableSaveCount, int flags) {
        Bitmap newEditingBitmap = (flags & 1) != 0 ? model.editingBitmap : editingBitmap;
        Bitmap newMaskBitmap = (flags & 2) != 0 ? model.maskBitmap : maskBitmap;
        Rect newCropRect = (flags & 4) != 0 ? model.cropRect : cropRect;
        String newEditingBitmapPath = (flags & 8) != 0 ? model.editingBitmapPath : editingBitmapPath;
        String newMaskBitmapPath = (flags & 16) != 0 ? model.maskBitmapPath : maskBitmapPath;
        BrushMode newBrushMode = (flags & 32) != 0 ? model.brushMode : brushMode;
        SaveResult newSaveImageResult = (flags & 64) != 0 ? model.saveImageResult : saveImageResult;
        boolean newShouldShowSaveImagePopup = (flags & 128) != 0 ? model.shouldShowSaveImagePopup : shouldShowSaveImagePopup;
        Integer newAvailableSaveCount = (flags & 256) != 0 ? model.availableSaveCount : availableSaveCount;

        // This check runs after the mask is applied, so a null brushMode argument throws only when
        // bit 32 is clear.
        Intrinsics.checkNotNullParameter(newBrushMode, "brushMode");
        return new MainEditorUiModel(newEditingBitmap, newMaskBitmap, newCropRect, newEditingBitmapPath, newMaskBitmapPath, newBrushMode, newSaveImageResult, newShouldShowSaveImagePopup, newAvailableSaveCount);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainEditorUiModel)) {
            return false;
        }
        MainEditorUiModel that = (MainEditorUiModel) other;
        // Fields are compared in declaration order and the first mismatch returns false. A state
        // flow holding these models uses this equals to decide whether a new value counts as a
        // change.
        if (!Intrinsics.areEqual(this.editingBitmap, that.editingBitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maskBitmap, that.maskBitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cropRect, that.cropRect)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editingBitmapPath, that.editingBitmapPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maskBitmapPath, that.maskBitmapPath)) {
            return false;
        }
        // Enum constants are compared by identity.
        if (this.brushMode != that.brushMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saveImageResult, that.saveImageResult)) {
            return false;
        }
        if (this.shouldShowSaveImagePopup != that.shouldShowSaveImagePopup) {
            return false;
        }
        return Intrinsics.areEqual(this.availableSaveCount, that.availableSaveCount);
    }

    @Override
    public int hashCode() {
        // Null object fields contribute 0, brushMode is hashed directly because it cannot be null,
        // and the boolean adds 1 or 0, which keeps hashCode consistent with equals.
        int result = this.editingBitmap == null ? 0 : this.editingBitmap.hashCode();
        result = result * 31 + (this.maskBitmap == null ? 0 : this.maskBitmap.hashCode());
        result = result * 31 + (this.cropRect == null ? 0 : this.cropRect.hashCode());
        result = result * 31 + (this.editingBitmapPath == null ? 0 : this.editingBitmapPath.hashCode());
        result = result * 31 + (this.maskBitmapPath == null ? 0 : this.maskBitmapPath.hashCode());
        result = result * 31 + this.brushMode.hashCode();
        result = result * 31 + (this.saveImageResult == null ? 0 : this.saveImageResult.hashCode());
        int showPopupFlag = this.shouldShowSaveImagePopup ? 1 : 0;
        result = result * 31 + showPopupFlag;
        return result * 31 + (this.availableSaveCount != null ? this.availableSaveCount.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MainEditorUiModel(editingBitmap=" + this.editingBitmap + ", maskBitmap=" + this.maskBitmap + ", cropRect=" + this.cropRect + ", editingBitmapPath=" + this.editingBitmapPath + ", maskBitmapPath=" + this.maskBitmapPath + ", brushMode=" + this.brushMode + ", saveImageResult=" + this.saveImageResult + ", shouldShowSaveImagePopup=" + this.shouldShowSaveImagePopup + ", availableSaveCount=" + this.availableSaveCount + ")";
    }
}
