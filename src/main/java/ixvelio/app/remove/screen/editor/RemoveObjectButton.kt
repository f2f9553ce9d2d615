/*
 * Shows a remove-object button with two looks, picked by its type: FREE draws the inner vRemove
 * flush on a blue background, while any other value insets it by 2dp on a black background and
 * makes gradientBg visible and spinning without end. The init block inflates the layout into this
 * FrameLayout, builds ThreeViewBinding from the two children and paints the first state; later
 * changes go through the type setter into updateState. Clicks are taken by the inner vRemove, not
 * by this frame.
 */
package ixvelio.app.remove.screen.editor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import app.binding.ThreeViewBinding
import android.util.TypedValue
import ixvelio.app.remove.R
import state.FaceSelectionState
import androidx.viewbinding.ViewBindings

class RemoveObjectButton constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(
    context,
    attrs,
) {

    private val binding: ThreeViewBinding

    var type: FaceSelectionState = FaceSelectionState.FREE
        set(value) {
            // Setting the same value again does nothing, so a running spin is not restarted.
            if (value != field) {
                field = value
                updateState()
            }
        }

    /**
     * Pivot types of 1 are Animation.RELATIVE_TO_SELF, so 0.5 puts the pivot at the view's center;
     * one 360° turn per 2000 ms is 180° per second, repeated forever.
     */
    private val rotateAnimation: RotateAnimation =
        RotateAnimation(
            0F,
            360F,
            1,
            0.5F,
            1,
            0.5F,
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 2000
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.remove_object_button, this)

        val gradientBg = ViewBindings.findChildViewById<ImageView>(this, R.id.gradient_bg)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.gradient_bg))
        val vRemove = ViewBindings.findChildViewById<LinearLayout>(this, R.id.vRemove)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.vRemove))
        binding = ThreeViewBinding(this, gradientBg, vRemove)

        // Needed because the default FREE is stored without running the setter; it must come after
        // binding is assigned, since updateState reads binding.
        updateState()
    }

    private fun updateState() {
        if (type == FaceSelectionState.FREE) {
            binding.vRemove
                .setBackgroundResource(
                    R.drawable.bg_rounded_blue_button
                )
            binding.vRemove.updateLayoutParams<FrameLayout.LayoutParams> {
                setMargins(
                    0,
                    0,
                    0,
                    0,
                )
            }
            binding.gradientBg.visibility = View.GONE
            // Stops the spin started in the other branch.
            binding.gradientBg.clearAnimation()
        } else {
            binding.vRemove
                .setBackgroundResource(
                    R.drawable.bg_rounded_black_button
                )
            binding.vRemove.updateLayoutParams<FrameLayout.LayoutParams> {
                // 2dp becomes whole pixels, truncated: density 3.0 gives 6px and density 1.5 gives
                // 3px.
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f, resources.displayMetrics
                ).toInt()
                setMargins(
                    padding,
                    padding,
                    padding,
                    padding,
                )
            }
            binding.gradientBg.visibility = View.VISIBLE
            binding.gradientBg.startAnimation(rotateAnimation)
        }
    }


    fun setClickListener(clickListener: View.OnClickListener?) {
        binding.vRemove.setOnClickListener(clickListener)
    }
}
