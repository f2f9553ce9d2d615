/*
 * Immutable snapshot of editor state used as an undo or redo entry: the brush undo and redo
 * stacks, the editing and mask bitmap paths, and the crop rectangle. Equality and hashing are by
 * value over all five fields, so snapshots with equal stack contents, paths and rectangle are
 * interchangeable.
 */
package app.removebg.editor;

import android.graphics.Rect;

import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

public final class EditorParams {
    public final Stack undoBrushActionStack;
    public final Stack redoBrushActionStack;
    public final String editingBitmapPath;
    public final String maskBitmapPath;
    /**
     * May be null. The other four fields are hashed without a null check, so they must be
     * non-null; createParams ensures this by substituting empty stacks and empty strings.
     */
    public final Rect cropRect;

    public EditorParams(Stack undoBrushActionStack, Stack redoBrushActionStack, String editingBitmapPath, String maskBitmapPath, Rect cropRect) {
        this.undoBrushActionStack = undoBrushActionStack;
        this.redoBrushActionStack = redoBrushActionStack;
        this.editingBitmapPath = editingBitmapPath;
        this.maskBitmapPath = maskBitmapPath;
        this.cropRect = cropRect;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EditorParams)) {
            return false;
        } else {
            EditorParams editorParams = (EditorParams) other;
            // Stack equality follows the List contract: same size and equal elements in the same
            // order.
            if (!Intrinsics.areEqual(this.undoBrushActionStack, editorParams.undoBrushActionStack)) {
                return false;
            } else if (!Intrinsics.areEqual(this.redoBrushActionStack, editorParams.redoBrushActionStack)) {
                return false;
            } else if (!Intrinsics.areEqual(this.editingBitmapPath, editorParams.editingBitmapPath)) {
                return false;
            } else if (!Intrinsics.areEqual(this.maskBitmapPath, editorParams.maskBitmapPath)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.cropRect, editorParams.cropRect);
            }
        }
    }

    @Override
    public int hashCode() {
        // Stack hashes are computed from their current elements, so the hash changes if a stored
        // stack is later pushed or popped.
        int hash = this.undoBrushActionStack.hashCode();
        hash = hash * 31 + this.redoBrushActionStack.hashCode();
        hash = hash * 31 + this.editingBitmapPath.hashCode();
        hash = hash * 31 + this.maskBitmapPath.hashCode();
        return hash * 31 + (this.cropRect == null ? 0 : this.cropRect.hashCode());
    }

    @Override
    public String toString() {
        return "Params(undoBrushActionStack=" + this.undoBrushActionStack + ", redoBrushActionStack=" + this.redoBrushActionStack + ", editingBitmapPath=" + this.editingBitmapPath + ", maskBitmapPath=" + this.maskBitmapPath + ", cropRect=" + this.cropRect + ")";
    }
}
