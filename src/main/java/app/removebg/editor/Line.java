/*
 * Straight brush segment from (startX, startY) to (endX, endY), with value equality over its four
 * coordinates.
 */
package app.removebg.editor;

import app.overlay.BrushShape;

public final class Line extends BrushShape {
    public final float startX;
    public final float startY;

    public final float endX;
    public final float endY;

    public Line(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Line)) {
            return false;
        } else {
            Line line = (Line) other;
            // Float.compare makes NaN equal to NaN and separates 0.0 from -0.0, so equality stays
            // consistent with hashCode's use of Float.hashCode.
            if (Float.compare(this.startX, line.startX) != 0) {
                return false;
            } else if (Float.compare(this.startY, line.startY) != 0) {
                return false;
            } else if (Float.compare(this.endX, line.endX) != 0) {
                return false;
            } else {
                return Float.compare(this.endY, line.endY) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // Coordinates are folded in with multiplier 31 in declaration order. Because equals
        // compares start with start, a segment with its ends swapped is not equal and usually
        // hashes differently.
        int hash = Float.valueOf(this.startX).hashCode();
        hash = hash * 31 + Float.valueOf(this.startY).hashCode();
        hash = hash * 31 + Float.valueOf(this.endX).hashCode();
        return hash * 31 + Float.valueOf(this.endY).hashCode();
    }

    @Override
    public String toString() {
        return "Line(startX=" + this.startX + ", startY=" + this.startY + ", endX=" + this.endX + ", endY=" + this.endY + ")";
    }
}
