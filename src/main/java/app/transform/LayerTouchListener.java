/*
 * Turns touches on a view into drags, pinches, and handle-driven resizes or rotations. onTouch
 * first passes every event to a MultiTouchTracker. Its TransformGestureListener records the
 * two-pointer start state, and later pinch moves build a TransformState from span ratio, angle and
 * midpoint shift. The GestureDetector sees the event next. When touch is enabled, a single-pointer
 * move then resizes or rotates if the down landed on a handle, and drags otherwise. Every path
 * ends in applyTransform, which writes pivot, translation, scale and rotation to the view and then
 * notifies onTransform.
 */
package app.transform;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import ixvelio.app.remove.customview.layer.Vector2D;

public final class LayerTouchListener implements View.OnTouchListener {
    public final boolean allowRotate;
    public final boolean allowScale;
    public final boolean allowZoom;
    public final Context context;
    /**
     * Id of the pointer that drives single-pointer moves. It is -1 after up or cancel, so
     * findPointerIndex finds nothing and moves do nothing.
     */
    public int activePointerId;
    public final View rotateHandle;
    public final View resizeHandle;
    public final Function0 onTouchEnd;
    public final Function1 onTransform;
    public final float minScale;
    public final float maxScale;

    public final GestureDetector gestureDetector;
    public final MultiTouchTracker gestureTracker;
    public final boolean touchEnabled;
    /**
     * Chosen on each down: RESIZE or ROTATE when the down falls inside that handle, null for a
     * plain drag.
     */
    public TouchMode touchMode;
    /**
     * Where the last down (or pointer handover) happened, in event coordinates; drag offset,
     * resize ratio and rotate angle are all measured from here.
     */
    public float startX;
    public float startY;

    // Bits in flags drop the matching optional arguments and switch the options on.
    public LayerTouchListener(
        Context context,
        GestureDetector.OnGestureListener detectorListener,
        View rotateHandle,
        View resizeHandle,
        Function0 onTouchEnd,
        Function1 onTransform,
        int flags
    ) {
        this.context = context;
        this.rotateHandle = (flags & 4) != 0 ? null : rotateHandle;
        this.resizeHandle = (flags & 8) != 0 ? null : resizeHandle;
        this.onTouchEnd = (flags & 16) != 0 ? null : onTouchEnd;
        this.onTransform = (flags & 32) != 0 ? null : onTransform;
        // allowScale (64) decides whether a pinch may start at all, allowRotate (128) and
        // allowZoom (512) gate the pinch's angle and span parts, and touchEnabled (256) gates
        // single-pointer handling and pinch translation.
        this.allowScale = (flags & 64) != 0;
        this.allowRotate = (flags & 128) != 0;
        this.touchEnabled = (flags & 256) != 0;
        this.allowZoom = (flags & 512) != 0;
        // Bit 1024 sets the floor to 0.2 and bit 2048 sets the ceiling to 10; each bound is 0
        // otherwise. These bounds clamp every scale in applyTransform and also decide whether a
        // handle resize is accepted.
        this.minScale = (flags & 1024) != 0 ? 0.2f : 0.0f;
        this.maxScale = (flags & 2048) != 0 ? 10.0f : 0.0f;
        this.activePointerId = -1;
        // The tracker reports pinch starts to a listener that points back here, so pinch results
        // read this listener's flags and reach applyTransform.
        this.gestureTracker = new MultiTouchTracker(new TransformGestureListener(this));
        this.gestureDetector = new GestureDetector(context, detectorListener);
    }

    /**
     * Applies one step relative to the view's current state: pivot change first, then translation
     * added, scale multiplied in, rotation added, and finally the callback.
     */
    public final void applyTransform(View view, TransformState state) {
        float pivotX = state.pivotX;
        float pivotY = state.pivotY;
        // Moving the pivot would shift how the view is drawn. So the point the matrix maps the
        // origin to is measured before and after the change, and the translation is pulled back by
        // that difference to keep the view where it was.
        if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
            float[] preTransformPts = {0.0f, 0.0f};
            view.getMatrix().mapPoints(preTransformPts);

            view.setPivotX(pivotX);
            view.setPivotY(pivotY);

            float[] postTransformPts = {0.0f, 0.0f};
            view.getMatrix().mapPoints(postTransformPts);

            float tx = postTransformPts[0] - preTransformPts[0];
            float ty = postTransformPts[1] - preTransformPts[1];

            view.setTranslationX(view.getTranslationX() - tx);
            view.setTranslationY(view.getTranslationY() - ty);
        }

        // The delta is mapped as a vector, so only the matrix's scale and rotation apply to it. A
        // move measured in the view's own frame becomes the matching parent offset; e.g. at scale
        // 2 a 10 px move shifts the view by 20 px.
        float[] movementVector = {state.translateX, state.translateY};
        view.getMatrix().mapVectors(movementVector);

        view.setTranslationX(view.getTranslationX() + movementVector[0]);
        view.setTranslationY(view.getTranslationY() + movementVector[1]);

        float newScale = view.getScaleX() * state.scale;
        // Clamped into [minScale, maxScale]; e.g. scale 2 times a factor of 1.5 gives 3, which
        // stays 3 within [0.2, 10], while a product of 12 becomes 10.
        float boundedScale = Math.max(state.minScale, Math.min(state.maxScale, newScale));
        view.setScaleX(boundedScale);
        view.setScaleY(boundedScale);

        float newRotation = view.getRotation() + state.rotation;
        // Wraps a single step back into [-180, 180]; e.g. 170 plus 30 gives 200, which is stored
        // as -160.
        if (newRotation > 180.0f) newRotation -= 360.0f;
        else if (newRotation < -180.0f) newRotation += 360.0f;

        view.setRotation(newRotation);

        if (onTransform != null) {
            onTransform.invoke(view);
        }
    }

    /**
     * Always returns true, so the view keeps receiving the rest of the gesture. The tracker runs
     * first so that its active flag is current before the single-pointer code checks it.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        MultiTouchTracker multiTouchTracker = this.gestureTracker;
        int actionMasked = event.getActionMasked();
        // ACTION_DOWN starts a fresh gesture and clears any leftover tracker state, including the
        // invalid mark.
        if (actionMasked == 0) {
            multiTouchTracker.reset();
        }
        // Once a tracked pointer has gone missing, the tracker ignores events until the next down
        // resets it.
        if (!multiTouchTracker.invalid) {
            boolean active = multiTouchTracker.active;
            ScaleGestureListener listener = multiTouchTracker.listener;
            if (!active) {
                if (actionMasked != 0) {
                    if (actionMasked != 1) {
                        // ACTION_POINTER_DOWN before a pinch: the new finger becomes secondary and
                        // this event becomes the start snapshot. If the primary pointer is absent
                        // or is the finger just placed, another pointer takes over as primary.
                        if (actionMasked == 5) {
                            MotionEvent motionEvent = multiTouchTracker.startEvent;
                            if (motionEvent != null) {
                                motionEvent.recycle();
                            }
                            multiTouchTracker.startEvent = MotionEvent.obtain(event);
                            int actionIndex = event.getActionIndex();
                            int findPointerIndex = event.findPointerIndex(multiTouchTracker.primaryPointerId);
                            int pointerId = event.getPointerId(actionIndex);
                            multiTouchTracker.secondaryPointerId = pointerId;
                            if (findPointerIndex < 0 || findPointerIndex == actionIndex) {
                                multiTouchTracker.primaryPointerId = event.getPointerId(MultiTouchTracker.findOtherPointerIndex(event, pointerId, -1));
                            }
                            multiTouchTracker.updatePrimary = false;
                            multiTouchTracker.updateGesture(view, event);
                            // The tracker becomes active only when onScaleBegin returns true,
                            // which happens only when allowScale is set.
                            multiTouchTracker.active = listener.onScaleBegin(view, multiTouchTracker);
                        }
                    } else {
                        multiTouchTracker.reset();
                    }
                } else {
                    // The first finger becomes the primary pointer; updatePrimary true marks the
                    // primary as the one to keep on a restart.
                    multiTouchTracker.primaryPointerId = event.getPointerId(0);
                    multiTouchTracker.updatePrimary = true;
                }
            } else if (actionMasked == 1) {
                multiTouchTracker.reset();
            } else if (actionMasked != 2) {
                if (actionMasked == 3) {
                    ScaleGestureListener.onScaleEnd(view, multiTouchTracker);
                    multiTouchTracker.reset();
                } else if (actionMasked != 5) {
                    // ACTION_POINTER_UP during a pinch. With more than two fingers down, a lifted
                    // tracked finger is replaced by a remaining one and the pinch restarts from
                    // this event. With exactly two, the pinch ends.
                    if (actionMasked == 6) {
                        int pointerCount = event.getPointerCount();
                        int actionIndex2 = event.getActionIndex();
                        int pointerId2 = event.getPointerId(actionIndex2);
                        boolean endGesture;
                        if (pointerCount > 2) {
                            int primaryId = multiTouchTracker.primaryPointerId;
                            if (pointerId2 == primaryId) {
                                int findOtherPointerIndex = MultiTouchTracker.findOtherPointerIndex(event, multiTouchTracker.secondaryPointerId, actionIndex2);
                                if (findOtherPointerIndex >= 0) {
                                    ScaleGestureListener.onScaleEnd(view, multiTouchTracker);
                                    multiTouchTracker.primaryPointerId = event.getPointerId(findOtherPointerIndex);
                                    multiTouchTracker.updatePrimary = true;
                                    multiTouchTracker.startEvent = MotionEvent.obtain(event);
                                    multiTouchTracker.updateGesture(view, event);
                                    multiTouchTracker.active = listener.onScaleBegin(view, multiTouchTracker);
                                    endGesture = false;
                                } else {
                                    endGesture = true;
                                }
                            } else if (pointerId2 != multiTouchTracker.secondaryPointerId) {
                                endGesture = false;
                            } else {
                                int findOtherPointerIndex2 = MultiTouchTracker.findOtherPointerIndex(event, primaryId, actionIndex2);
                                if (findOtherPointerIndex2 >= 0) {
                                    ScaleGestureListener.onScaleEnd(view, multiTouchTracker);
                                    multiTouchTracker.secondaryPointerId = event.getPointerId(findOtherPointerIndex2);
                                    multiTouchTracker.updatePrimary = false;
                                    multiTouchTracker.startEvent = MotionEvent.obtain(event);
                                    multiTouchTracker.updateGesture(view, event);
                                    multiTouchTracker.active = listener.onScaleBegin(view, multiTouchTracker);
                                    endGesture = false;
                                } else {
                                    endGesture = true;
                                }
                            }
                            // The start snapshot is retaken from this event, so the next span and
                            // angle are measured from the pointers' positions now.
                            MotionEvent motionEvent2 = multiTouchTracker.startEvent;
                            if (motionEvent2 != null) {
                                motionEvent2.recycle();
                            }
                            multiTouchTracker.startEvent = MotionEvent.obtain(event);
                            multiTouchTracker.updateGesture(view, event);
                        } else {
                            endGesture = true;
                        }
                        // When the pinch ends, the focus is set to the finger that stays down, and
                        // that finger is kept as primary after the reset. A later second finger
                        // can then start a new pinch with it.
                        if (endGesture) {
                            multiTouchTracker.updateGesture(view, event);
                            int remainingId = multiTouchTracker.primaryPointerId;
                            if (pointerId2 == remainingId) {
                                remainingId = multiTouchTracker.secondaryPointerId;
                            }
                            int findPointerIndex2 = event.findPointerIndex(remainingId);
                            multiTouchTracker.focusX = event.getX(findPointerIndex2);
                            multiTouchTracker.focusY = event.getY(findPointerIndex2);
                            ScaleGestureListener.onScaleEnd(view, multiTouchTracker);
                            multiTouchTracker.reset();
                            multiTouchTracker.primaryPointerId = remainingId;
                            multiTouchTracker.updatePrimary = true;
                        }
                    }
                } else {
                    // ACTION_POINTER_DOWN during a pinch restarts the gesture. The kept pointer
                    // (primary, or secondary when updatePrimary is false) pairs with the new
                    // finger, which becomes secondary.
                    ScaleGestureListener.onScaleEnd(view, multiTouchTracker);
                    int primaryId = multiTouchTracker.primaryPointerId;
                    int secondaryId = multiTouchTracker.secondaryPointerId;
                    multiTouchTracker.reset();
                    multiTouchTracker.startEvent = MotionEvent.obtain(event);
                    multiTouchTracker.primaryPointerId = !multiTouchTracker.updatePrimary ? secondaryId : primaryId;
                    multiTouchTracker.secondaryPointerId = event.getPointerId(event.getActionIndex());
                    multiTouchTracker.updatePrimary = false;
                    // If the kept id is missing from this event or equals the new finger, any
                    // other pointer is used instead.
                    if (event.findPointerIndex(multiTouchTracker.primaryPointerId) < 0 || multiTouchTracker.primaryPointerId == multiTouchTracker.secondaryPointerId) {
                        multiTouchTracker.primaryPointerId = event.getPointerId(MultiTouchTracker.findOtherPointerIndex(event, multiTouchTracker.secondaryPointerId, -1));
                    }
                    multiTouchTracker.updateGesture(view, event);
                    multiTouchTracker.active = listener.onScaleBegin(view, multiTouchTracker);
                }
            } else {
                // ACTION_MOVE during a pinch: the current vectors are refreshed first. The pinch
                // acts only if the two fingers' pressure sum exceeds 0.67 of the sum at the start
                // snapshot.
                multiTouchTracker.updateGesture(view, event);
                if (multiTouchTracker.pressureSum / multiTouchTracker.previousPressureSum > 0.67f) {
                    TransformGestureListener transformGestureListener = (TransformGestureListener) listener;
                    LayerTouchListener owner;
                    TransformState transformState = new TransformState(owner = transformGestureListener.owner);
                    float scale;
                    if (owner.allowZoom) {
                        // A value of -1 means not yet computed since the last updateGesture, so
                        // each span is computed once and then cached. E.g. a start vector (60, 80)
                        // has span 100 and a current vector (90, 120) has span 150, giving a scale
                        // of 1.5.
                        if (multiTouchTracker.spanRatio == -1.0f) {
                            if (multiTouchTracker.currentSpan == -1.0f) {
                                float deltaX = multiTouchTracker.deltaX;
                                float deltaY = multiTouchTracker.deltaY;
                                multiTouchTracker.currentSpan = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
                            }
                            float currentSpan = multiTouchTracker.currentSpan;
                            if (multiTouchTracker.startSpan == -1.0f) {
                                float startVectorX = multiTouchTracker.startVectorX;
                                float startVectorY = multiTouchTracker.startVectorY;
                                multiTouchTracker.startSpan = (float) Math.sqrt(startVectorY * startVectorY + startVectorX * startVectorX);
                            }
                            multiTouchTracker.spanRatio = currentSpan / multiTouchTracker.startSpan;
                        }
                        scale = multiTouchTracker.spanRatio;
                    } else {
                        scale = 1.0f;
                    }
                    transformState.scale = scale;
                    float rotation;
                    if (owner.allowRotate) {
                        int vectorMarker = Vector2D.MARKER;
                        PointF initialVector = transformGestureListener.initialVector;
                        PointF deltaVector = multiTouchTracker.deltaVector;
                        // Both vectors are normalized in place before the angle between them is taken.
                        float x = initialVector.x;
                        float y = initialVector.y;
                        float initialLength = (float) Math.sqrt(y * y + x * x);
                        initialVector.x /= initialLength;
                        initialVector.y /= initialLength;
                        float x1 = deltaVector.x;
                        float y1 = deltaVector.y;
                        float deltaLength = (float) Math.sqrt(y1 * y1 + x1 * x1);
                        float normalizedX = deltaVector.x /= deltaLength;
                        // The angle from the initial finger vector to the current one, converted
                        // from radians to degrees by 180/π; e.g. going from (1, 0) to (0, 1) gives
                        // 90.
                        rotation = (float) ((Math.atan2(deltaVector.y /= deltaLength, normalizedX) - Math.atan2(initialVector.y, initialVector.x)) * 57.29577951308232);
                    } else {
                        rotation = 0.0f;
                    }
                    transformState.rotation = rotation;
                    boolean translate = owner.touchEnabled;
                    // Translation is how far the midpoint has moved since the pinch began, and it
                    // applies only when touchEnabled is set.
                    transformState.translateX = translate ? multiTouchTracker.focusX - transformGestureListener.focusX : 0.0f;
                    transformState.translateY = translate ? multiTouchTracker.focusY - transformGestureListener.focusY : 0.0f;
                    // Passing the view's own pivot makes applyTransform skip the pivot correction.
                    transformState.pivotX = view.getPivotX();
                    transformState.pivotY = view.getPivotY();
                    transformState.minScale = owner.minScale;
                    transformState.maxScale = owner.maxScale;
                    owner.applyTransform(view, transformState);
                    if (!owner.allowScale) {
                        MotionEvent motionEvent3 = multiTouchTracker.startEvent;
                        if (motionEvent3 != null) {
                            motionEvent3.recycle();
                        }
                        multiTouchTracker.startEvent = MotionEvent.obtain(event);
                    }
                }
            }
        }
        // The detector sees every event, pinches included, so taps and long presses reach its
        // listener.
        this.gestureDetector.onTouchEvent(event);
        // With touch disabled, the single-pointer drag, resize and rotate below are skipped.
        if (!this.touchEnabled) {
            return true;
        }
        // Masking with 255 drops the pointer index bits and leaves the action code.
        int action = event.getAction() & 255;
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // Single-pointer moves are ignored while a pinch is active.
                    if (!this.gestureTracker.active) {
                        TouchMode touchMode = this.touchMode;
                        if (touchMode == TouchMode.RESIZE) {
                            TransformState transformState2 = new TransformState(this);
                            transformState2.pivotX = view.getPivotX();
                            transformState2.pivotY = view.getPivotY();
                            float lowerBound = transformState2.minScale = this.minScale;
                            float upperBound = transformState2.maxScale = this.maxScale;
                            int findPointerIndex3 = event.findPointerIndex(this.activePointerId);
                            float pivotX = view.getPivotX();
                            float pivotY = view.getPivotY();
                            if (findPointerIndex3 != -1) {
                                float x = event.getX(findPointerIndex3);
                                float y = event.getY(findPointerIndex3);
                                // The resize factor is the smaller of the two axis ratios of
                                // current to start distance from the pivot. E.g. pivot (100, 100),
                                // start (150, 150) and touch (200, 180) give 2 and 1.6, so the
                                // factor is 1.6.
                                float ratioX = (x - pivotX) / (this.startX - pivotX);
                                Float ratio = Math.min((y - pivotY) / (this.startY - pivotY), ratioX);
                                float ratioValue = ratio.floatValue();
                                Float resizeScale = null;
                                // A factor outside [minScale, maxScale] is dropped rather than
                                // clamped, so the view stays unchanged for that move.
                                if (ratioValue <= upperBound && lowerBound <= ratioValue) {
                                    resizeScale = ratio;
                                }
                                if (resizeScale != null) {
                                    transformState2.scale = resizeScale;
                                    applyTransform(view, transformState2);
                                }
                            }
                        } else if (touchMode == TouchMode.ROTATE) {
                            TransformState transformState3 = new TransformState(this);
                            transformState3.pivotX = view.getPivotX();
                            transformState3.pivotY = view.getPivotY();
                            if (event.findPointerIndex(this.activePointerId) != -1) {
                                PointF pivot = new Vector2D(view.getPivotX(), view.getPivotY());
                                PointF start = new Vector2D(this.startX, this.startY);
                                PointF current = new Vector2D(event.getX(), event.getY());
                                // Swapping atan2's arguments and negating the result gives the
                                // usual angle difference around the pivot, up to full turns,
                                // converted to degrees.
                                transformState3.rotation = -((float) Math.toDegrees(Math.atan2(current.x - pivot.x, current.y - pivot.y)
                                        - Math.atan2(start.x - pivot.x, start.y - pivot.y)));
                                applyTransform(view, transformState3);
                            }
                        } else {
                            int findPointerIndex4 = event.findPointerIndex(this.activePointerId);
                            if (findPointerIndex4 != -1) {
                                float x2 = event.getX(findPointerIndex4);
                                float y2 = event.getY(findPointerIndex4);
                                TransformState transformState4 = new TransformState(this);
                                transformState4.pivotX = view.getPivotX();
                                transformState4.pivotY = view.getPivotY();
                                // The offset from the down point in event coordinates;
                                // applyTransform maps it through the view's matrix before adding
                                // it.
                                float moveX = x2 - this.startX;
                                float moveY = y2 - this.startY;
                                transformState4.translateX = moveX;
                                transformState4.translateY = moveY;
                                applyTransform(view, transformState4);
                            }
                        }
                    }
                } else if (action == 3) {
                    // ACTION_CANCEL only clears the active pointer.
                    this.activePointerId = -1;
                } else if (action == 6) {
                    // ACTION_POINTER_UP: bits 8 to 15 of the action give the lifted index. If that
                    // pointer was the active one, index 1 takes over when index 0 lifted, and
                    // index 0 otherwise. Its position becomes the new start so the drag does not
                    // jump.
                    int pointerIndex = (event.getAction() & 65280) >> 8;
                    if (event.getPointerId(pointerIndex) == this.activePointerId) {
                        int newIndex = pointerIndex == 0 ? 1 : 0;
                        float x3 = event.getX(newIndex);
                        float y3 = event.getY(newIndex);
                        this.startX = x3;
                        this.startY = y3;
                        this.activePointerId = event.getPointerId(newIndex);
                    }
                    view.invalidate();
                }
            } else {
                // ACTION_UP clears the pointer, redraws the view and reports the end of the touch.
                this.activePointerId = -1;
                view.invalidate();
                Function0 callback = this.onTouchEnd;
                if (callback != null) {
                    callback.invoke();
                }
            }
        } else {
            // ACTION_DOWN records the start point and pointer and picks the mode from the handle
            // under the finger, checking resize before rotate. It then raises the view above its
            // siblings.
            this.startX = event.getX();
            this.startY = event.getY();
            event.getRawX();
            event.getRawY();
            this.activePointerId = event.getPointerId(0);
            this.touchMode = null;
            if (ScaleGestureListener.isTouchInside(event, this.resizeHandle)) {
                this.touchMode = TouchMode.RESIZE;
            } else if (ScaleGestureListener.isTouchInside(event, this.rotateHandle)) {
                this.touchMode = TouchMode.ROTATE;
            }
            view.bringToFront();
        }
        return true;
    }
}
