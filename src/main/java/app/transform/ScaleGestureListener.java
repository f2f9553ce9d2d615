/*
 * Gives a default two-finger gesture listener and a hit test for handles. onScaleBegin lets a
 * subclass refuse scaling by returning false. isTouchInside compares the event's screen point with
 * the handle's rect moved into screen coordinates.
 */
package app.transform;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * The two-finger gesture's listener (MultiTouchTracker calls it; TransformGestureListener is the layers' one), and
 * whether a touch lands on a layer's handle. Written from its callers, which named it by an R8 name
 * (com.bumptech.glide.c_2: g0, h0, d0).
 */
public abstract class ScaleGestureListener {

    /** A two-finger gesture starts; true lets it scale the view. */
    public boolean onScaleBegin(View view, MultiTouchTracker tracker) {
        // By default every gesture may scale.
        return true;
    }

    /** A two-finger gesture ends; the layers need nothing done then. */
    public static void onScaleEnd(View view, MultiTouchTracker tracker) {
    }

    /** Whether the touch's screen point lies on the (shown) handle view. */
    public static boolean isTouchInside(MotionEvent event, View handle) {
        // A missing handle, or one that is not shown (itself or an ancestor hidden), never counts
        // as touched.
        if (handle == null || !handle.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        // getDrawingRect is in the view's own coordinates, shifted by its scroll. It is moved by
        // the view's place on screen to match getRawX and getRawY, which are screen coordinates.
        handle.getDrawingRect(rect);
        int[] location = new int[2];
        handle.getLocationOnScreen(location);
        rect.offset(location[0], location[1]);
        // The raw floats are truncated to ints; contains counts the left and top edges but not the
        // right and bottom ones.
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
