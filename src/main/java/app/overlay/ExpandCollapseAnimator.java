/*
 * Animates a view between an expanded and a collapsed height with one shared 0-to-1 ValueAnimator
 * lasting 200 ms. The current mode is kept in state, which starts at EXPAND, so a request for the
 * mode already set does nothing. Each transition clears the old update listeners and installs a
 * new updater carrying the height change it must cover, computed from the two supplied value
 * functions.
 */
package app.overlay;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.customview.AutoAiToolView;

public final class ExpandCollapseAnimator {

    public final View view;
    public final Function0 startValue;
    public final Function0 endValue;
    public ExpandMode state;
    public final ValueAnimator animator;

    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator();

    public ExpandCollapseAnimator(AutoAiToolView view, AutoAiToolLambda startProvider, AutoAiToolLambda state) {
        ExpandMode initialState = ExpandMode.EXPAND;
        Intrinsics.checkNotNullParameter(view, "view");

        this.view = view;
        this.startValue = startProvider;
        this.endValue = state;
        this.state = initialState;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(INTERPOLATOR);
        animator.setDuration(200L);
        this.animator = animator;

        // When the view is not laid out yet or has a layout pending, a layout change listener is
        // added instead.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            ExpandMode laidOutMode = ExpandMode.EXPAND;
        } else {
            view.addOnLayoutChangeListener(new nc.h_2(1, initialState, this));
        }
    }

    public final void collapse() {
        ExpandMode current = this.state;
        ExpandMode collapsed = ExpandMode.COLLAPSE;
        if (current == collapsed) {
            return;
        }

        this.state = collapsed;
        ValueAnimator animator = this.animator;
        // Clears the updater of any earlier transition so only the new one drives the view.
        animator.removeAllUpdateListeners();

        // The collapse delta is endValue minus startValue, whatever the view's current height.
        float delta = ((Number) this.endValue.invoke()).floatValue() - ((Number) this.startValue.invoke()).floatValue();

        animator.addUpdateListener(new HeightScaleUpdater(this, delta));
        animator.start();
    }

    public final void setExpanded(boolean expanded) {
        if (expanded) {
            ExpandMode current = this.state;
            ExpandMode expandedMode = ExpandMode.EXPAND;
            if (current == expandedMode) {
                return;
            }

            this.state = expandedMode;
            ValueAnimator animator = this.animator;
            animator.removeAllUpdateListeners();

            int height = this.view.getHeight();
            // Expanding starts from the view's actual height: endValue 300 with height 120 gives a
            // delta of 180.
            float delta = ((Number) this.endValue.invoke()).floatValue() - height;

            animator.addUpdateListener(new HeightOffsetUpdater(this, height, delta));
            animator.start();
        } else {
            this.collapse();
        }
    }
}
