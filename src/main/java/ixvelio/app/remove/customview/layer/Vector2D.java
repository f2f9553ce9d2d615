/*
 * A PointF subclass that adds no behaviour, only two constructors and a constant.
 */
package ixvelio.app.remove.customview.layer;

import android.graphics.PointF;

/** A point used as a vector by the layers' touch handling (app.transform). Written from its callers. */
public final class Vector2D extends PointF {
    /** Read by LayerTouchListener before it takes the angle between two vectors; it has no other use. */
    public static final int MARKER = 0;

    /**
     * Leaves x and y at 0.
     */
    public Vector2D() {
    }

    public Vector2D(float x, float y) {
        super(x, y);
    }
}
