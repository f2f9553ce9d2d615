/*
 * Draws an enlarged copy of another view around a focus point, clipped to a rounded rectangle,
 * with an optional translucent disc and white ring on top. onSizeChanged rebuilds the clip path
 * for the new size; draw clips to it, draws its own content, then draws sourceView shifted so the
 * focus point lands at this view's center. The disc and ring are drawn after the clip is restored,
 * only while showMagnifier is true and a source view is set.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import ixvelio.app.remove.R

class MagnifierView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val clipPath = Path()
    private val borderPaint: Paint = Paint()
    private val fillPaint: Paint = Paint()
    private val transform: Matrix = Matrix()

    /**
     * Corner radius of the clip path, read once from resources.
     */
    val radius: Float =
        resources.getDimensionPixelSize(R.dimen.magnifier_radius_2dp).toFloat()

    var sourceView: View? = null
    var showMagnifier: Boolean = false

    /**
     * Focus point in sourceView's coordinates, placed at this view's center when drawing.
     */
    var focusX: Float = 0f
    var focusY: Float = 0f
    /**
     * Radius of the fill disc and ring; separate from the clip's corner radius.
     */
    var currentRadius: Float = 0f

    init {
        borderPaint.apply {
            color = Color.WHITE
            strokeWidth =
                resources.getDimensionPixelSize(R.dimen.magnifier_circle_stroke_width).toFloat()
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        fillPaint.apply {
            color = Color.parseColor("#66FFFFFF")
            strokeWidth =
                resources.getDimensionPixelSize(R.dimen.magnifier_circle_stroke_width).toFloat()
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        // E.g. a 200 x 200 view with focus (500, 300) translates by (-400, -200), so source point
        // (500, 300) is drawn at (100, 100).
        val tX = width / 2f
        val tY = height / 2f
        sourceView?.let {
            canvas.apply {
                // setMatrix replaces the canvas matrix with transform before the focus translation
                // is applied.
                setMatrix(transform)
                translate(tX - focusX, tY - focusY)
                it.draw(canvas)
            }
        }
        canvas.restore()
        if (showMagnifier && sourceView != null) {
            // Both center coordinates use half the smaller canvas side, e.g. a 300 x 200 canvas
            // centers the circles at (100, 100).
            canvas.drawCircle(
                canvas.width.coerceAtMost(canvas.height) / 2f,
                canvas.width.coerceAtMost(canvas.height) / 2f,
                currentRadius,
                fillPaint,
            )
            canvas.drawCircle(
                canvas.width.coerceAtMost(canvas.height) / 2f,
                canvas.width.coerceAtMost(canvas.height) / 2f,
                currentRadius,
                borderPaint,
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        clipPath.apply {
            // Rewinding first keeps only the rectangle for the current size in the path.
            rewind()
            addRoundRect(
                0f,
                0f,
                w.toFloat(),
                h.toFloat(),
                radius,
                radius,
                Path.Direction.CW,
            )
        }
    }
}
