/*
 * Animator listener that sets the target view's height to offset plus animated value times scale
 * on every frame.
 */
package app.overlay

import android.animation.ValueAnimator
import android.widget.FrameLayout

class HeightOffsetUpdater(
    private val target: ExpandCollapseAnimator,
    private val offset: Int,
    private val scale: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val view = target.view

        val lp = view.layoutParams as FrameLayout.LayoutParams
        // Example: offset 100, scale 200 and animated value 0.5 give 200; toInt truncates toward
        // zero.
        lp.height =
            (offset + (animation.animatedValue as Float * scale)).toInt()
        view.layoutParams = lp
    }
}
