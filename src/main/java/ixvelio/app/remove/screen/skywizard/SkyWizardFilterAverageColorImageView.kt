/*
 * Draws the ground bitmap scaled into the view's full bounds. When a colour is set,
 * drawFilteredGround tints that colour over the ground's opaque pixels.
 */
package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

/**
 * The photo's ground (the photo without its masked sky), stretched over the view, with the filter on it: the chosen
 * sky's average colour laid over the ground at colorAlpha (0 to 1). The renderer writes averageColor and colorAlpha and
 * then invalidates. (Missing from the tree; written from its callers.)
 */
class SkyWizardFilterAverageColorImageView(context: Context) : View(context) {
    @JvmField var averageColor: Int? = null
    @JvmField var colorAlpha = 0f
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    /**
     * Only ground's setter invalidates, so writes to averageColor or colorAlpha show at the next
     * redraw.
     */
    var ground: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until a ground is set.
        val ground = ground ?: return
        drawFilteredGround(canvas, ground, Rect(0, 0, width, height), averageColor, colorAlpha, paint)
    }
}
