/*
 * Captures the pinch start state for LayerTouchListener and decides, from allowScale, whether a
 * pinch may begin.
 */
package app.transform;

import android.view.View;

import ixvelio.app.remove.customview.layer.Vector2D;

public final class TransformGestureListener extends ScaleGestureListener {
    public float focusX;
    public float focusY;
    public final Vector2D initialVector = new Vector2D();
    public final LayerTouchListener owner;

    public TransformGestureListener(LayerTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onScaleBegin(View view, MultiTouchTracker multiTouchTracker) {
        this.focusX = multiTouchTracker.focusX;
        this.focusY = multiTouchTracker.focusY;
        this.initialVector.set(multiTouchTracker.deltaVector);
        // Returning allowScale means the tracker becomes active only when scaling is allowed.
        return this.owner.allowScale;
    }
}
