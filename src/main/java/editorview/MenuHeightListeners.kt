/*
 * Animates the photo editor's menu and the space above it as a pair. On each frame the menu takes
 * the animated height and the space takes what is left of the total. At the end the space gets a
 * fixed height back before the next step runs.
 */
package editorview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.updateLayoutParams

/**
 * The photo editor's menu height animation (EditorStateHandler): the menu takes each animated height and the space
 * above it the rest of [totalHeight], so the photo keeps its place while the menu shrinks. (In no file; written from
 * its caller.)
 */
class MenuHeightUpdateListener(
    private val menu: View,
    private val space: View,
    from: Int,
    private val totalHeight: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs the animator's values to be Ints, as ValueAnimator.ofInt gives.
        val height = animation.animatedValue as Int
        menu.updateLayoutParams { this.height = height }
        // With totalHeight 800, a height of 300 leaves the space 500, and a height of 900 would
        // give -100, so the space is held at 0.
        space.updateLayoutParams { this.height = (totalHeight - height).coerceAtLeast(0) }
    }
}

/** At the animation's end the space gets back its height from before it, and [onEnd] (the new tool's setup) runs. */
class MenuHeightEndListener(
    private val onEnd: () -> Unit,
    private val space: View,
    private val spaceHeight: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The space is restored before onEnd, so the setup that follows sees the earlier layout.
        space.updateLayoutParams { height = spaceHeight }
        onEnd()
    }
}
