/*
 * Offsets the view by its whole size along the axis, with the sign taken from direction.
 */
package app.overlay;

import android.view.View;

/**
 * A LazyViewStub's hidden place (in no file; written from its callers): its own size along [axis] away from where
 * it rests, before it (direction -1) or after it (direction 1).
 */
public final class ViewPositionState extends ViewPosition {
    public final int direction;

    public ViewPositionState(Axis axis, int direction) {
        super(axis);
        this.direction = direction;
    }

    @Override
    public float getOffset(View view) {
        // Y and Z both use the height. For example, direction 1 on X for a 300 px-wide view gives
        // 300.
        return direction * (axis == Axis.X ? view.getWidth() : view.getHeight());
    }
}
