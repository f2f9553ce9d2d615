/*
 * Holds a start and end position as two final long values.
 */
package app.layout2;

public final class Span {
    public final long start;
    public final long end;

    public Span(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
