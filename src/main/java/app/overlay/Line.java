/*
 * Immutable straight-line brush shape from a start point to an end point, with value equality,
 * hashing and a readable text form.
 */
package app.overlay;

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
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Line)) {
            return false;
        }
        Line other = (Line) o;

        float startX = other.startX;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.startX, startX) != 0) {
            return false;
        }
        if (Float.compare(startY, other.startY) != 0) {
            return false;
        }
        if (Float.compare(endX, other.endX) != 0) {
            return false;
        }
        return Float.compare(endY, other.endY) == 0;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over the four coordinates that equals compares, so equal lines
        // hash alike.
        int result = Float.hashCode(startX) * 31;
        int startYHash = (Float.hashCode(startY) + result) * 31;
        int endXHash = (Float.hashCode(endX) + startYHash) * 31;
        return Float.hashCode(endY) + endXHash;
    }

    @Override
    public final String toString() {
        return "Line(startX=" + startX + ", startY=" + startY + ", endX=" + endX + ", endY=" + endY + ")";
    }
}
