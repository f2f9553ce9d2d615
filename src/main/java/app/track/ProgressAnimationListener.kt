/*
 * Drives one of four kinds of target from a ValueAnimator on each frame, choosing the cast by
 * `kind`. A target whose type does not match its kind throws ClassCastException on the first
 * update.
 */
package app.track

import android.animation.ValueAnimator

import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.textfield.j_2

import ixvelio.app.remove.customview.ProgressView

class ProgressAnimationListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val view = target as AnimatedFloatView
                view.value = animation.animatedValue as Float
                view.invalidate(view.bounds)
            }

            1 -> {
                val `object` = target as LottieDrawable
                // With async updates enabled, the drawable is only invalidated for redraw.
                if (`object`.H == AsyncUpdates.ENABLED) {
                    `object`.invalidateSelf()
                } else {
                    val layer = `object`.o
                    layer?.s(`object`.b.e())
                }
            }

            2 -> {
                val `object` = target as j_2
                val alpha = animation.animatedValue as Float
                `object`.d.setAlpha(alpha)
            }

            else -> {
                val `object` = target as ProgressView
                `object`.DEFAULT_PROGRESS = animation.animatedValue as Float
                // Width of the moving bar and its offset along the track
                val barWidth = `object`.progress.toFloat() * `object`.width / 100f
                val offset = (`object`.width - barWidth) * `object`.DEFAULT_PROGRESS
                `object`.progressRect.set(
                    offset,
                    0f,
                    offset + barWidth,
                    `object`.height.toFloat()
                )
                `object`.invalidate()
            }
        }
    }
}
