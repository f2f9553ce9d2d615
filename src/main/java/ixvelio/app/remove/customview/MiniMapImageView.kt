/*
 * Hosts a magnifier that follows a touch point. The constructor inflates minimap_view and binds a
 * card and a MagnifierView. showMagnifier makes this layout visible, moves the binding's second
 * view to the side away from the touch, then passes the touch data to the MagnifierView and asks
 * it to redraw.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView

import app.binding.ThreeViewBinding

import ixvelio.app.remove.R

import androidx.viewbinding.ViewBindings

class MiniMapImageView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    private val binding: ThreeViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.minimap_view, this)
        val magnifierCardView = ViewBindings.findChildViewById<CardView>(this, R.id.magnifierCardView)
            ?: throw missingViewError(R.id.magnifierCardView)
        val magnifierView = ViewBindings.findChildViewById<MagnifierView>(this, R.id.magnifierView)
            ?: throw missingViewError(R.id.magnifierView)
        binding = ThreeViewBinding(this, magnifierCardView, magnifierView)
    }

    private fun missingViewError(id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * Covers the top-left corner, from the origin to the second view's width and height plus the
     * minimap_offset dimension. For example, a 300x300 view with a 20px offset gives the rectangle
     * 0,0 to 320,320.
     */
    private val leftPositionRect: RectF
        get() {
            val offset = resources.getDimensionPixelOffset(R.dimen.minimap_offset).toFloat()
            return RectF(
                0f,
                0f,
                binding.second.width + offset,
                binding.second.height + offset,
            )
        }

    fun showMagnifier(
        source: View,
        x: Float,
        y: Float,
        currentRadius: Float,
        showMagnifier: Boolean,
    ) {
        visibility = View.VISIBLE

        // A point inside that corner sends the view to END and any other point to START. With the
        // rectangle above, (100,150) gives END and (400,150) gives START. The new gravity replaces
        // the whole old value, and reassigning layoutParams requests a new layout.
        val leftOrRight = leftPositionRect.contains(x, y)
        if (leftOrRight) {
            val params = binding.second.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.END
            binding.second.layoutParams = params
        } else {
            val params = binding.second.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.START
            binding.second.layoutParams = params
        }

        (binding.third as MagnifierView).run {
            // All five values are set before invalidate, so the next draw sees them together.
            this.sourceView = source
            this.focusX = x
            this.focusY = y
            this.currentRadius = currentRadius
            this.showMagnifier = showMagnifier
            invalidate()
        }
    }
}
