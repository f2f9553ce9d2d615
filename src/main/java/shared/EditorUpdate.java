/*
 * Carries one immutable editor change from the shared view model to the code that applies it.
 * Every field is public and final, so a change is made by building a new object. The static copy
 * builds that object from an existing update plus replacement values, choosing each field by one
 * bit of a mask, as Kotlin's copy with default arguments does for Java callers.
 */
package shared;

import android.graphics.Bitmap;
import android.graphics.Rect;

import ui.state.ProgressLoadingState;

/**
 * A change for the remove-background main editor, sent through the shared view model's updateState and applied by
 * ApplyEditorResult: the progress to show, a new photo, mask and crop, and whether the editor's history takes an undo
 * entry first (pushUndo) or is cleared (clearHistory). (In no file; written from ApplyEditorResult.)
 */
public final class EditorUpdate {
    public final ProgressLoadingState progress;
    public final String lastSavedPath;
    public final Bitmap editingBitmap;
    public final Bitmap maskBitmap;
    public final String editingBitmapPath;
    public final String maskBitmapPath;
    public final Rect cropRect;
    public final boolean clearHistory;
    public final boolean pushUndo;

    /**
     * Stores each argument as given, with no null check and no copy, so a Bitmap or Rect passed in
     * is shared rather than duplicated.
     */
    public EditorUpdate(ProgressLoadingState progress, String lastSavedPath, Bitmap editingBitmap, Bitmap maskBitmap, String editingBitmapPath, String maskBitmapPath, Rect cropRect, boolean clearHistory, boolean pushUndo) {
        this.progress = progress;
        this.lastSavedPath = lastSavedPath;
        this.editingBitmap = editingBitmap;
        this.maskBitmap = maskBitmap;
        this.editingBitmapPath = editingBitmapPath;
        this.maskBitmapPath = maskBitmapPath;
        this.cropRect = cropRect;
        this.clearHistory = clearHistory;
        this.pushUndo = pushUndo;
    }

    /**
     * The update with the values whose bit in keep is clear replaced, in this order: progress, lastSavedPath,
     * editingBitmap, maskBitmap, editingBitmapPath, maskBitmapPath, cropRect, an eighth value (which no caller sets and
     * nothing reads), clearHistory, pushUndo.
     */
    public static EditorUpdate copy(EditorUpdate update, ProgressLoadingState progress, String lastSavedPath, Bitmap editingBitmap, Bitmap maskBitmap, String editingBitmapPath, String maskBitmapPath, Rect cropRect, Object unused, boolean clearHistory, boolean pushUndo, int keep) {
        // A set bit keeps the old value and a clear bit takes the argument. With keep = 5 (bits 1
        // and 4), progress and editingBitmap come from update and the other seven fields from the
        // arguments. Bit 128 selects nothing, and bits above 512 are ignored.
        return new EditorUpdate((keep & 1) != 0 ? update.progress : progress, (keep & 2) != 0 ? update.lastSavedPath : lastSavedPath,
                (keep & 4) != 0 ? update.editingBitmap : editingBitmap, (keep & 8) != 0 ? update.maskBitmap : maskBitmap,
                (keep & 16) != 0 ? update.editingBitmapPath : editingBitmapPath, (keep & 32) != 0 ? update.maskBitmapPath : maskBitmapPath,
                (keep & 64) != 0 ? update.cropRect : cropRect, (keep & 256) != 0 ? update.clearHistory : clearHistory,
                (keep & 512) != 0 ? update.pushUndo : pushUndo);
    }
}
