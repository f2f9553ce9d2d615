/*
 * Sets a view's height once, at its first layout, from the animator's current state.
 */
package nc;

import android.view.View;
import android.view.ViewGroup;

import app.overlay.ExpandCollapseAnimator;
import app.overlay.ExpandMode;

/**
 * The layout listener ExpandCollapseAnimator adds to a view that is not laid out yet (missing from the tree; written
 * from that caller, which passes kind 1 and the initial state): at the view's first layout it removes itself and
 * gives the view the height of the animator's state then, the end value when expanded, the start value when not.
 */
public final class h_2 implements View.OnLayoutChangeListener {
    private final ExpandCollapseAnimator animator;

    /**
     * Only the animator is kept, so the state is read when layout happens rather than taken from
     * the constructor.
     */
    public h_2(int kind, ExpandMode initialState, ExpandCollapseAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // Removed first because setLayoutParams requests another layout, which would call this
        // listener again.
        view.removeOnLayoutChangeListener(this);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        Object height = animator.state == ExpandMode.EXPAND ? animator.endValue.invoke() : animator.startValue.invoke();
        // invoke returns an Object; intValue truncates, so 120.7 becomes 120.
        params.height = ((Number) height).intValue();
        view.setLayoutParams(params);
    }
}
