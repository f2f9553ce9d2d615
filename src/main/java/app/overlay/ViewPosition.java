/*
 * Subclasses compute the hidden offset from a laid-out view; axis is fixed at construction and
 * read directly by callers.
 */
package app.overlay;

import android.view.View;

/**
 * Where a ViewPositionAnimator's view rests when hidden (in no file; written from its callers): [axis] and the
 * translation along it, measured on the laid-out view.
 */
public abstract class ViewPosition {
    public final Axis axis;

    protected ViewPosition(Axis axis) {
        this.axis = axis;
    }

    public abstract float getOffset(View view);
}
