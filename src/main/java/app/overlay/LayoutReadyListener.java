/*
 * A one-shot layout callback that branches on kind. Kind 3 moves a ViewPositionAnimator's view to
 * its hidden offset and hides it; every other kind reveals a LazyViewStub's view.
 */
package app.overlay;

import android.view.View;

/**
 * What waits for a view's first layout (in no file; written from its callers), then removes itself: kind 3 puts a
 * ViewPositionAnimator's view at its hidden offset and hides it; kind 5 shows a LazyViewStub's view.
 */
public final class LayoutReadyListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final int kind;

    public LayoutReadyListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so this work runs on the first layout only and later layout changes no
        // longer reach it.
        view.removeOnLayoutChangeListener(this);
        if (kind == 3) {
            ViewPositionAnimator animator = (ViewPositionAnimator) target;
            // Needs the laid-out size, which is why it waits for layout: with a ViewPositionState
            // on Y and direction -1, a 200 px-high view moves by -200.
            ViewPositionAnimator.applyTranslation(animator, animator.view, animator.viewPosition.axis, animator.viewPosition.getOffset(animator.view));
            animator.view.setVisibility(View.GONE);
        } else {
            LazyViewStub stub = (LazyViewStub) target;
            // With an overlay, the overlay is animated into view; without one, the view simply
            // becomes visible.
            if (stub.overlay != null) {
                ViewPositionAnimator.animateVisibility(stub.overlay, true);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
