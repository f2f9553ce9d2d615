/*
 * Tracks two pointers through a pinch by comparing a copied start event with the latest event,
 * which yields the finger vector, the midpoint and the pressure sums. LayerTouchListener drives
 * it: it sets the pointer ids and startEvent, calls updateGesture on the events it handles, and
 * calls reset on down, up, cancel and when a pinch ends.
 */
package app.transform;

import android.view.MotionEvent;
import android.view.View;

import ixvelio.app.remove.customview.layer.Vector2D;

public final class MultiTouchTracker {
    // Returns the first pointer index that is neither excludedIndex nor the index of pointerId, or -1.
    public static int findOtherPointerIndex(MotionEvent motionEvent, int pointerId, int excludedIndex) {
        int pointerCount = motionEvent.getPointerCount();
        int findPointerIndex = motionEvent.findPointerIndex(pointerId);
        // E.g. with three pointers, pointerId at index 0 and excludedIndex 1, this returns 2. A
        // pointerId not in the event excludes nothing.
        for (int index = 0; index < pointerCount; index++) {
            if (index != excludedIndex && index != findPointerIndex) {
                return index;
            }
        }
        return -1;
    }

    /**
     * True while a pinch runs; it is set from onScaleBegin's result.
     */
    public boolean active;
    public MotionEvent startEvent;
    public MotionEvent lastEvent;
    public int primaryPointerId;
    public int secondaryPointerId;
    public float startVectorX;
    public float startVectorY;
    public float currentSpan;
    public float startSpan;
    public float spanRatio;
    public float deltaX;
    public float deltaY;
    public float focusX;
    public float focusY;
    public float pressureSum;
    public float previousPressureSum;
    /**
     * Set when a tracked pointer is missing, which makes onTouch skip tracking until reset.
     */
    public boolean invalid;
    /**
     * Tells which id a pointer-down restart keeps: the primary when true, the secondary when
     * false.
     */
    public boolean updatePrimary;
    public final Vector2D deltaVector = new Vector2D();
    public final ScaleGestureListener listener;

    public MultiTouchTracker(TransformGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Copies made by MotionEvent.obtain must be recycled, so both snapshots are released here;
     * updatePrimary is left unchanged.
     */
    public final void reset() {
        MotionEvent motionEvent = this.startEvent;
        if (motionEvent != null) {
            motionEvent.recycle();
        }
        this.startEvent = null;
        MotionEvent motionEvent2 = this.lastEvent;
        if (motionEvent2 != null) {
            motionEvent2.recycle();
        }
        this.lastEvent = null;
        this.active = false;
        this.primaryPointerId = -1;
        this.secondaryPointerId = -1;
        this.invalid = false;
    }

    public final void updateGesture(View view, MotionEvent motionEvent) {
        MotionEvent previousLast = this.lastEvent;
        if (previousLast != null) {
            previousLast.recycle();
        }
        this.lastEvent = MotionEvent.obtain(motionEvent);
        // The -1 values mark the spans as stale, so the move handler recomputes them on demand.
        this.currentSpan = -1.0f;
        this.startSpan = -1.0f;
        this.spanRatio = -1.0f;
        this.deltaVector.set(0.0f, 0.0f);
        MotionEvent start = this.startEvent;
        // Without a start snapshot, only lastEvent is refreshed and deltaVector stays zero.
        if (start == null) {
            return;
        }
        int findPointerIndex = start.findPointerIndex(this.primaryPointerId);
        int findPointerIndex2 = start.findPointerIndex(this.secondaryPointerId);
        int findPointerIndex3 = motionEvent.findPointerIndex(this.primaryPointerId);
        int findPointerIndex4 = motionEvent.findPointerIndex(this.secondaryPointerId);
        if (findPointerIndex >= 0 && findPointerIndex2 >= 0 && findPointerIndex3 >= 0 && findPointerIndex4 >= 0) {
            float x = start.getX(findPointerIndex);
            float y = start.getY(findPointerIndex);
            float x2 = start.getX(findPointerIndex2);
            float y2 = start.getY(findPointerIndex2);
            float x3 = motionEvent.getX(findPointerIndex3);
            float y3 = motionEvent.getY(findPointerIndex3);
            float x4 = motionEvent.getX(findPointerIndex4);
            float y4 = motionEvent.getY(findPointerIndex4);
            Vector2D vector2D = this.deltaVector;
            float dx = x4 - x3;
            float dy = y4 - y3;
            vector2D.set(dx, dy);
            this.startVectorX = x2 - x;
            this.startVectorY = y2 - y;
            this.deltaX = dx;
            this.deltaY = dy;
            // The focus is the midpoint of the two current pointers; e.g. (100, 200) and (300,
            // 400) give (200, 300).
            this.focusX = (dx * 0.5f) + x3;
            this.focusY = (dy * 0.5f) + y3;
            motionEvent.getEventTime();
            start.getEventTime();
            this.pressureSum = motionEvent.getPressure(findPointerIndex3) + motionEvent.getPressure(findPointerIndex4);
            this.previousPressureSum = start.getPressure(findPointerIndex) + start.getPressure(findPointerIndex2);
            return;
        }
        // A tracked pointer missing from either event invalidates the tracker and ends a running
        // pinch.
        this.invalid = true;
        new Throwable();
        if (this.active) {
            ScaleGestureListener.onScaleEnd(view, this);
        }
    }
}
