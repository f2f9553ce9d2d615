/*
 * A view that only draws a dashed white rectangle along its own edges.
 */
package ixvelio.app.remove.customview.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The dashed frame around a selected layer. Written from its callers (the layer layouts, StickerGraphicView, TextGraphicView). */
class SnapBoundaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xFFFFFFFF.toInt()
        // One dp wide: at density 3 the stroke is 3 px, with 8 px dashes and 6 px gaps.
        strokeWidth = resources.displayMetrics.density
        pathEffect = DashPathEffect(floatArrayOf(8f, 6f), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the path, so insetting by half its width keeps the whole line
        // inside the bounds.
        val inset = paint.strokeWidth / 2
        canvas.drawRect(inset, inset, width - inset, height - inset, paint)
    }
}
