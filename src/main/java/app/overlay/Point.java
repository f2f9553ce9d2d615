/*
 * Immutable brush shape given by a position and a radius, with value equality, hashing and a text
 * form.
 */
package app.overlay;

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
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Point)) {
            return false;
        }
        Point other = (Point) o;

        float startX = other.startX;
        // Float.compare makes NaN values match each other and keeps 0.0f apart from -0.0f.
        if (Float.compare(this.startX, startX) != 0) {
            return false;
        }
        if (Float.compare(startY, other.startY) != 0) {
            return false;
        }
        return Float.compare(radius, other.radius) == 0;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals checks, with multiplier 31.
        int result = Float.hashCode(startX) * 31;
        int startYHash = (Float.hashCode(startY) + result) * 31;
        return Float.hashCode(radius) + startYHash;
    }

    @Override
    public final String toString() {
        return "Point(startX=" + startX + ", startY=" + startY + ", radius=" + radius + ")";
    }
}
