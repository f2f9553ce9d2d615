/*
 * Animator listener that sets the view's height to the target's end value minus animated value
 * times scale on every frame.
 */
package app.overlay

import android.animation.ValueAnimator
import android.widget.FrameLayout

class HeightScaleUpdater(
    private val target: ExpandCollapseAnimator,
    private val scale: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

        val view = target.view

        val params = view.layoutParams as FrameLayout.LayoutParams

        // endValue() must return a Number, or this cast throws ClassCastException.
        val endY = (target.endValue() as Number).toFloat()

        // Example: end value 300, scale 200 and animated value 0.25 give 250.
        params.height = (endY -
                (animation.animatedValue as Float) * scale).toInt()

        view.layoutParams = params
    }
}
