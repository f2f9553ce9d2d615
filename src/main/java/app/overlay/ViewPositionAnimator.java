/*
 * Slides a view in and out along one axis and toggles its visibility, using the offset from
 * ViewPosition as the hidden position. A new animator starts with the view hidden at that offset,
 * or leaves the setup to a layout listener if the view is not laid out yet. animateVisibility
 * slides to translation 0 to show and to the offset to hide, and sets GONE only when the slide-out
 * ends. The hiding flag marks a slide-out that is still running.
 */
package app.overlay;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ViewPositionAnimator {

    public final View view;
    public final ViewPosition viewPosition;

    public static final DecelerateInterpolator interpolator = new DecelerateInterpolator();

    /**
     * True from the start of a slide-out until its end action runs; the view is still VISIBLE
     * during that time.
     */
    private boolean hiding;

    public ViewPositionAnimator(View view, ViewPosition viewPosition) {
        super();
        Intrinsics.checkNotNullParameter(viewPosition, "viewPosition");

        this.view = view;
        this.viewPosition = viewPosition;

        // The offset is applied at once only when the view is laid out with no layout pending;
        // otherwise LayoutReadyListener is registered.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            applyTranslation(this, view, viewPosition.axis, viewPosition.getOffset(view));
            view.setVisibility(View.GONE);
        } else {
            view.addOnLayoutChangeListener(new LayoutReadyListener(this, 3));
        }
    }

    public static final void applyTranslation(ViewPositionAnimator animator, View view,
                                              Axis axis, float value) {
        // getClass() throws NullPointerException when animator is null, which makes it a null
        // check.
        animator.getClass();

        // Axis ordinals 0, 1 and 2 map to X, Y and Z translation; any other value throws
        // NoWhenBranchMatchedException.
        switch (axis.ordinal()) {
            case 0:
                view.setTranslationX(value);
                break;
            case 1:
                view.setTranslationY(value);
                break;
            case 2:
                view.setTranslationZ(value);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public static void animateVisibility(ViewPositionAnimator positionAnimator, boolean visible) {
        DecelerateInterpolator interpolator = ViewPositionAnimator.interpolator;
        ViewPosition position = positionAnimator.viewPosition;
        View view = positionAnimator.view;
        ViewPropertyAnimator animation;
        if (visible) {
            // A show also runs while a slide-out is in progress, since the view is still VISIBLE
            // then; a view that is shown and not hiding is left alone.
            if (!(view.getVisibility() == View.VISIBLE) || positionAnimator.hiding) {
                // Cancelling drops a pending slide-out's end action so it cannot set GONE later.
                view.animate().cancel();
                positionAnimator.hiding = false;
                view.setVisibility(View.VISIBLE);
                animation = view.animate();
                Intrinsics.checkNotNullExpressionValue(animation, "animate(...)");
                animation = applyTranslationAnimation(animation, position.axis, 0.0f);
                // ViewPropertyAnimator starts on its own, so no explicit start call is needed.
                animation.setDuration(200L)
                        .setInterpolator(interpolator)
                        .withEndAction(() -> { });
            }
        } else {
            // Hiding a view that is already GONE or INVISIBLE does nothing.
            if (view.getVisibility() == View.VISIBLE) {
                positionAnimator.hiding = true;
                animation = view.animate();
                Intrinsics.checkNotNullExpressionValue(animation, "animate(...)");
                animation = applyTranslationAnimation(animation, position.axis, position.getOffset(view));
                animation.setDuration(200L)
                        .setInterpolator(interpolator)
                        .withEndAction(() -> {
                            positionAnimator.hiding = false;
                            view.setVisibility(View.GONE);
                        });
            }
        }
    }

    public static ViewPropertyAnimator applyTranslationAnimation(ViewPropertyAnimator animator,
                                                                 Axis axis, float value) {
        // Same axis mapping as applyTranslation, but set as animated targets on the given
        // ViewPropertyAnimator.
        switch (axis.ordinal()) {
            case 0:
                animator = animator.translationX(value);
                Intrinsics.checkNotNullExpressionValue(animator, "translationX(...)");
                break;
            case 1:
                animator = animator.translationY(value);
                Intrinsics.checkNotNullExpressionValue(animator, "translationY(...)");
                break;
            case 2:
                animator = animator.translationZ(value);
                Intrinsics.checkNotNullExpressionValue(animator, "translationZ(...)");
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return animator;
    }
}
