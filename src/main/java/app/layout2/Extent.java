/*
 * Pair of long bounds, min and max, fixed at construction.
 */
package app.layout2;

public final class Extent {
    public final long min;
    public final long max;

    public Extent(long min, long max) {
        this.min = min;
        this.max = max;
    }
}
