package app.removebg.editor;

import app.overlay.BrushShape;

/**
 * A single dab of the brush at the start point, with the given radius.
 */
public final class Point extends BrushShape {
    public final float startX;
    public final float startY;

    public final float radius;

    public Point(float startX, float startY, float radius) {
        this.startX = startX;
        this.startY = startY;
        this.radius = radius;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Point)) {
            return false;
        } else {
            Point point = (Point) other;
            // Float.compare keeps equals consistent with the Float.hashCode used below, including
            // for NaN and signed zero.
            if (Float.compare(this.startX, point.startX) != 0) {
                return false;
            } else if (Float.compare(this.startY, point.startY) != 0) {
                return false;
            } else {
                return Float.compare(this.radius, point.radius) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        int hash = Float.valueOf(this.startX).hashCode();
        hash = hash * 31 + Float.valueOf(this.startY).hashCode();
        return hash * 31 + Float.valueOf(this.radius).hashCode();
    }

    @Override
    public String toString() {
        return "Point(startX=" + this.startX + ", startY=" + this.startY + ", radius=" + this.radius + ")";
    }
}
