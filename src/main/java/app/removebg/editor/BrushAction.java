/*
 * Records one brush stroke as its mode, the list of paths drawn and the brush size. Value equality
 * means two strokes with the same mode, equal path lists and identical size compare and hash
 * alike.
 */
package app.removebg.editor;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BrushAction {
    public final BrushMode brushMode;

    /**
     * Raw list, so equality and hashing rely on the equals and hashCode of its elements.
     */
    public final List paths;

    public final float brushSize;

    public BrushAction(BrushMode brushMode, ArrayList paths, float brushSize) {
        Intrinsics.checkNotNullParameter(brushMode, "brushMode");
        this.brushMode = brushMode;
        this.paths = paths;
        this.brushSize = brushSize;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BrushAction)) {
            return false;
        } else {
            BrushAction brushAction = (BrushAction) other;
            BrushMode brushMode = brushAction.brushMode;
            if (this.brushMode != brushMode) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.paths, brushAction.paths)) {
                    return false;
                } else {
                    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
                    // unlike ==.
                    return Float.compare(this.brushSize, brushAction.brushSize) == 0;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // brushMode is non-null because of the constructor check, so it is hashed without a null
        // test.
        int hash = this.brushMode.hashCode();
        hash = hash * 31 + this.paths.hashCode();
        return hash * 31 + Float.valueOf(this.brushSize).hashCode();
    }

    @Override
    public String toString() {
        return "BrushAction(brushMode=" + this.brushMode + ", paths=" + this.paths + ", brushSize=" + this.brushSize + ")";
    }
}
