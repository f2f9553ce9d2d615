/*
 * Draws the photo through a mask and records brush strokes in the photo's own pixel coordinates.
 * drawAt opens a stroke with a Point and extends it with Lines; resetBrushState closes it into a
 * BrushAction on undoStack and clears redoStack. exportMaskBitmap rebuilds the mask on every call
 * from initialMask plus every stacked action and the open stroke. onDraw calls it for each frame
 * and keeps the photo's pixels only where that mask is opaque. Callers send each touch point to
 * drawAt and call resetBrushState on release. After changing the stacks directly, they call
 * notifyUndoRedoChange to redraw and notify the listener.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.removebg.editor.BrushAction
import app.removebg.editor.BrushMode
import app.removebg.editor.Line
import app.removebg.editor.Point
import java.util.Stack

/**
 * The photo drawn through its cut-out mask, with brush strokes that erase the cut-out or restore it. Each stroke (one
 * touch, down to up) is a BrushAction on the undo stack; undo moves it to the redo stack. (In no file; written from
 * RemoveBackgroundEditorView and the editor's undo and redo clicks.)
 */
class BrushImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * Read when a stroke ends and for the open stroke in exportMaskBitmap, so a change made
     * mid-stroke applies to the whole of that stroke.
     */
    var brushMode: BrushMode = BrushMode.ERASE

    /** The brush's diameter on screen, in pixels. */
    var brushSize = 40f

    /** The stroke's width in the photo's pixels (the brush size at the photo's scale on screen). */
    private var strokeSize = brushSize

    /**
     * Holds Any?. exportMaskBitmap replays only the BrushAction entries, in push order, so later
     * strokes paint over earlier ones.
     */
    @JvmField var undoStack: Stack<Any?> = Stack()
    @JvmField var redoStack: Stack<Any?> = Stack()

    /**
     * Called with both stacks by notifyUndoRedoChange, which every finished stroke triggers.
     */
    @JvmField var onStackChanged: ((Stack<*>, Stack<*>) -> Unit)? = null

    /** The cut-out mask the strokes start from (opaque where the subject is). */
    var initialMask: Bitmap? = null

    /** The image's bounds on screen, the drawable's bounds, and a scratch bitmap of the screen size. */
    var matrixBounds = RectF()
    var bitmapRectSrc = RectF()
    var tempBitmap: Bitmap? = null
    var tempCanvas: Canvas? = null
    val cursorCircle = RectF()

    /**
     * Null between strokes; otherwise holds the shapes of the stroke being drawn.
     */
    private var stroke: ArrayList<Any>? = null
    /**
     * The previous point in photo pixels, where the next Line starts.
     */
    private var lastX = 0f
    private var lastY = 0f

    fun setMaskBitmap(bitmap: Bitmap) {
        initialMask = bitmap
        invalidate()
    }

    fun setOnBrushChange(onBrushChange: (Stack<*>, Stack<*>) -> Unit) {
        onStackChanged = onBrushChange
    }

    fun notifyUndoRedoChange() {
        invalidate()
        onStackChanged?.invoke(undoStack, redoStack)
    }

    /** Adds the point (x, y of the editor's content, where this view lies at its left and top) to the stroke. */
    fun drawAt(x: Float, y: Float) {
        val photo = (drawable as? BitmapDrawable)?.bitmap ?: return
        // Maps the photo's full rectangle through imageMatrix to where it sits inside the padded
        // content area.
        val shown = RectF(0f, 0f, photo.width.toFloat(), photo.height.toFloat()).also { imageMatrix.mapRect(it) }
        if (shown.width() <= 0f || shown.height() <= 0f) return
        // For example, a photo 1000 px wide shown 500 px wide at shown.left 20, with zero view
        // offset and padding: x = 270 gives px = (270 − 20) × 1000 / 500 = 500.
        val px = (x - left - paddingLeft - shown.left) * photo.width / shown.width()
        val py = (y - top - paddingTop - shown.top) * photo.height / shown.height()
        val current = stroke
        if (current == null) {
            // Fixed once per stroke. A 40 px brush on a photo shown at half size gives 80 photo
            // pixels.
            strokeSize = brushSize * photo.width / shown.width()
            // Radius is half the stroke width, so a tap without movement leaves a dot as wide as
            // the lines.
            stroke = arrayListOf(Point(px, py, strokeSize / 2))
        } else {
            current.add(Line(lastX, lastY, px, py))
        }
        lastX = px
        lastY = py
        invalidate()
    }

    /** Ends the stroke: it goes onto the undo stack and the redo stack is cleared. */
    fun resetBrushState() {
        // With no open stroke nothing is pushed, and the listener is not called.
        val current = stroke ?: return
        stroke = null
        undoStack.add(BrushAction(brushMode, current, strokeSize))
        redoStack.clear()
        notifyUndoRedoChange()
    }

    /** The mask with the strokes of the undo stack (and the one being drawn) applied. */
    fun exportMaskBitmap(): Bitmap? {
        // Without a bitmap drawable the stored mask comes back as it is, possibly null.
        val photo = (drawable as? BitmapDrawable)?.bitmap ?: return initialMask
        val mask = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mask)
        // initialMask is scaled to the photo's size. Without one, the mask starts opaque black,
        // which shows the whole photo.
        initialMask?.let { canvas.drawBitmap(it, null, android.graphics.Rect(0, 0, mask.width, mask.height), null) }
            ?: canvas.drawColor(Color.BLACK)
        // The open stroke is included so it shows while it is being drawn.
        val actions = undoStack.filterIsInstance<BrushAction>() +
            listOfNotNull(stroke?.let { BrushAction(brushMode, it, strokeSize) })
        for (action in actions) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                strokeWidth = action.brushSize
                strokeCap = Paint.Cap.ROUND
                color = Color.BLACK
                // ERASE clears alpha to zero, which hides the photo there. RESTORE paints opaque
                // black, which shows it again. Anti-aliasing softens both edges.
                if (action.brushMode == BrushMode.ERASE) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
            for (shape in action.paths) when (shape) {
                is Point -> canvas.drawCircle(shape.startX, shape.startY, shape.radius, paint)
                is Line -> canvas.drawLine(shape.startX, shape.startY, shape.endX, shape.endY, paint)
            }
        }
        return mask
    }

    /** The photo through the mask: the cut-out as it will be saved. */
    override fun onDraw(canvas: Canvas) {
        val photo = (drawable as? BitmapDrawable)?.bitmap
        val mask = exportMaskBitmap()
        // Without a photo or mask, the plain ImageView drawing is used.
        if (photo == null || mask == null) return super.onDraw(canvas)
        val cutout = photo.copy(Bitmap.Config.ARGB_8888, true)
        // DST_IN keeps each photo pixel scaled by the mask's alpha. The mask is drawn unscaled
        // because it already has the photo's size.
        Canvas(cutout).drawBitmap(mask, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
        canvas.save()
        // Padding and imageMatrix are the transform ImageView itself applies, so the cut-out lands
        // exactly where the photo would.
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas.concat(imageMatrix)
        canvas.drawBitmap(cutout, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.restore()
    }
}
