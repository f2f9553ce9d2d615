/*
 * Implements Kotlin's Lazy around a ViewStub: getValue inflates on first use, caches what
 * onInflated returns, and isInitialized reports whether that cache is filled. setVisible shows or
 * hides the inflated view, either through a ViewPositionAnimator when animateVisibility is set or
 * by switching its visibility directly. A first show inflates the stub, and if the view is not
 * laid out yet, showing is handed to a LayoutReadyListener. cachedValue, inflatedView and overlay
 * are shared by both paths, so hiding before anything was inflated has no effect.
 */
package app.overlay;

import android.view.View;
import android.view.ViewStub;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleCoroutineScope;

import app.remove.coroutine.RemoveObjectClickAction;
import util.BooleanUtils;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Defers inflating a [ViewStub] until the value is first needed; the value is produced by
 * passing the inflated view to the onInflated callback.
 * <p>
 * The inflated view can be shown or hidden with [setVisible], optionally with an animation.
 */
public final class LazyViewStub implements Lazy {
    public final ViewStub stub;
    public final Function1 onInflated;
    public final ViewPosition viewPosition;
    public final boolean animateVisibility;
    public final Function0 onRequestDismissed;
    public final CoroutineScope scope;
    public final boolean restartOnShow;
    public final long autoHideDelay;

    public Job pendingJob;
    public View inflatedView;
    public ViewPositionAnimator overlay;
    public Object cachedValue;

    /**
     * viewPosition and onRequestDismissed must be non-null.
     */
    public LazyViewStub(ViewStub stub, Function1 onInflated, ViewPositionState viewPosition, boolean animateVisibility, Function0 onRequestDismissed, CoroutineScope scope, boolean restartOnShow, long autoHideDelay) {
        Intrinsics.checkNotNullParameter(viewPosition, "viewPosition");
        Intrinsics.checkNotNullParameter(onRequestDismissed, "onRequestDismissed");
        this.stub = stub;
        this.onInflated = onInflated;
        this.viewPosition = viewPosition;
        this.animateVisibility = animateVisibility;
        this.onRequestDismissed = onRequestDismissed;
        this.scope = scope;
        this.restartOnShow = restartOnShow;
        this.autoHideDelay = autoHideDelay;
    }

    /**
     * i is a mask of defaulted arguments: 8 forces animateVisibility to false, 16 replaces
     * onRequestDismissed with a no-op, 32 drops the scope, 64 forces restartOnShow to false, and
     * 128 sets autoHideDelay to 2000 ms, which is 0 when that bit is clear. For example, i = 136
     * (8 + 128) gives no animation and a 2000 ms delay.
     */
    public LazyViewStub(ViewStub stub, Function1 onInflated, ViewPositionState viewPosition, boolean animateVisibility, RemoveObjectClickAction onRequestDismissed, LifecycleCoroutineScope scope, boolean restartOnShow, int i) {
        this(stub, onInflated, viewPosition, (i & 8) != 0 ? false : animateVisibility, (i & 16) != 0 ? (Function0) () -> kotlin.Unit.INSTANCE : onRequestDismissed, (i & 32) != 0 ? null : scope, (i & 64) != 0 ? false : restartOnShow, (i & 128) != 0 ? 2000L : 0);
    }

    /**
     * A ViewStub can be inflated only once, so callers call this only while cachedValue is null.
     */
    public Object inflate() {
        View view = stub.inflate();
        inflatedView = view;
        if (animateVisibility) {
            Intrinsics.checkNotNull(view);
            // The animator exists only in animated mode; otherwise overlay stays null and
            // visibility is switched directly.
            overlay = new ViewPositionAnimator(view, viewPosition);
        }
        return onInflated.invoke(view);
    }

    /**
     * When showing with restartOnShow set, a pending [PadDelayCoroutine] job is cancelled and a
     * new one is launched in the scope.
     *
     * @param isVisible Whether to show or hide the view.
     */
    public void setVisible(boolean isVisible) {
        if (isVisible) {
            // A null cache means the stub was never inflated, so this show inflates it first.
            if (cachedValue == null) {
                cachedValue = inflate();
                View inflatedView;
                if ((inflatedView = this.inflatedView) != null) {
                    // The view can be shown at once only if it has been laid out and no new layout
                    // is pending; otherwise showing waits for the next layout.
                    if (ViewCompat.isLaidOut(inflatedView) && !inflatedView.isLayoutRequested()) {
                        if (animateVisibility) {
                            ViewPositionAnimator overlay = this.overlay;
                            if (overlay != null) {
                                ViewPositionAnimator.animateVisibility(overlay, true);
                            }
                        } else {
                            View view = this.inflatedView;
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A layout listener created with this object and tag 5; shown via LayoutReadyListener.
                        inflatedView.addOnLayoutChangeListener(new LayoutReadyListener(this, 5));
                    }
                }
            } else if (animateVisibility) {
                ViewPositionAnimator overlay2 = overlay;
                if (overlay2 != null) {
                    ViewPositionAnimator.animateVisibility(overlay2, true);
                }
            } else {
                View view2 = inflatedView;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
            }
            // Cancelling the earlier job first means only one timer runs per show; with no scope,
            // pendingJob is cleared and nothing is launched.
            if (restartOnShow) {
                Job previousJob = pendingJob;
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
                pendingJob = scope != null ? BooleanUtils.launch(scope, null, 0, (s, c) -> PadDelayCoroutineKt.PadDelayCoroutine(this, c), 3) : null;
            }
        } else if (animateVisibility) {
            ViewPositionAnimator overlay2 = overlay;
            if (overlay2 != null) {
                ViewPositionAnimator.animateVisibility(overlay2, false);
            }
        } else {
            View view3 = inflatedView;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isInitialized() {
        return cachedValue != null;
    }

    /**
     * Inflates on first access like setVisible does, but without showing the view.
     */
    @Override
    public Object getValue() {
        Object obj2;
        Object obj = cachedValue;
        if (obj == null) {
            obj2 = inflate();
            cachedValue = obj2;
        } else {
            obj2 = obj;
        }
        return obj2;
    }
}
