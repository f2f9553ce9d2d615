/*
 * Records touch strokes for manual masking, keeps them as undoable actions, and redraws them on
 * every frame together with AI detection boxes and mask bitmaps. addPoint turns each touch into
 * shapes in image-relative coordinates and appends them to the action at the top of undoStack.
 * onDraw then wipes brushMask and replays every action in order, so erase actions cut out earlier
 * paint. Base64 masks from detection, text and wire results are decoded and tinted red before
 * drawing. initMaskCanvas must run after imageBounds is set, or strokes are recorded but have no
 * bitmap to render into.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap


import app.overlay.AutoAiTab
import app.overlay.BrushAction
import app.overlay.BrushShape
import app.overlay.Line
import app.overlay.ManualToolType
import app.overlay.Point
import app.overlay.SelectionMode

import java.util.Stack

import kotlin.math.pow
import kotlin.math.sqrt

import logging.AppLogger

import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.DetectObjectModel

import util.decodeBase64Bitmap

class SnapDrawingView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet, 0) {
    val logTag = "SnapDrawingView"
    var currentStroke: BrushAction? = null
    /**
     * Text and wire masks are decoded once by their setters and drawn only while the matching tab
     * is selected and its visibility flag is on.
     */
    private var wireMask: Bitmap? = null
    private var textMask: Bitmap? = null
    private var wireMaskVisible = false
    private var textMaskVisible = false
    private val blueStrokePaint =
        Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.blue)
            style = Paint.Style.STROKE
            strokeWidth = 3f
        }

    /**
     * SRC_ATOP tints each drawn mask bitmap red only where the bitmap has pixels, keeping its
     * transparent areas and alpha shape.
     */
    private val maskPaint =
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 3f
            colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.red),
                PorterDuff.Mode.SRC_ATOP
            )
        }

    private val redStrokePaint =
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.red)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }

    private val redFillPaint =
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.red)
            style = Paint.Style.FILL
            strokeWidth = 1f
            isAntiAlias = true
        }

    /**
     * CLEAR paints erase the mask bitmap to transparency along the shape instead of adding colour;
     * the minus tools use them.
     */
    private val clearStrokePaint =
        Paint().apply {
            color = Color.TRANSPARENT
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

    private val clearFillPaint =
        Paint().apply {
            color = Color.TRANSPARENT
            style = Paint.Style.FILL
            strokeWidth = 1f
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

    /**
     * Outlines open lasso paths 2dp wide, converted to pixels for the screen density.
     */
    private val whiteStrokePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.white)
            style = Paint.Style.STROKE
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        }
    private val redDotPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.red)
            style = Paint.Style.FILL
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        }
    private val clearDotPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            style = Paint.Style.FILL
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    /**
     * Radius of brush dots; lines are stroked at twice this, so with 35 a line is 70 px wide and
     * matches the 70 px diameter of a dot.
     */
    var brushSize: Float = 35f
    /**
     * Offset of the image inside the view; stored shapes subtract its left and top so they line up
     * with brushMask pixels, e.g. a touch at x=100 with left=40 is stored as 60.
     */
    var imageBounds = RectF()
    var displayBounds = RectF()
    val drawableMatrix = Matrix()
    /**
     * Bitmap the size of imageBounds that holds the rendered strokes; it is wiped and redrawn from
     * undoStack on every frame.
     */
    var brushMask: Bitmap? = null
    var maskCanvas: Canvas? = null // Canvas to draw the mask path
    /**
     * Ids from maskBounds whose images onDraw tints and draws; toggled by
     * queueMaskSelectionToggle.
     */
    val maskSelectedIds: MutableList<String> = ArrayList()

    /**
     * Boxes outlined in AUTO mode, skipped when the model's requiredMaskId is in disabledMaskIds.
     */
    val detectedObjects = HashMap<DetectObjectModel, RectF>()
    /**
     * Maps a mask id to its base64 image and its target rectangle; an entry is drawn only when
     * both are non-null, and the image is decoded again on each frame.
     */
    val maskBounds = LinkedHashMap<String, Pair<String?, RectF>>()
    val disabledMaskIds = LinkedHashSet<String>()

    /**
     * Called after every point accepted by addPoint.
     */
    var onBrushChange: (() -> Unit)? = null
    var toggleMaskSelect: ((String, Boolean) -> Unit)? = null
    var autoAiTab: AutoAiTab = AutoAiTab.OBJECTS

    var selectionMode = SelectionMode.MANUAL
    var brushMode: ManualToolType = ManualToolType.BRUSH_PLUS
    /**
     * Previous brush touch, starting at (0,0); addPoint joins points with a line only when both
     * its coordinates are positive, so the first touch becomes a dot rather than a line from the
     * corner.
     */
    val lastPoint = PointF(0f, 0f)

    /**
     * undoStack holds every stroke in order and onDraw replays all of it; beginStroke empties
     * redoStack each time a point is added.
     */
    val redoStack = Stack<BrushAction>()
    val undoStack = Stack<BrushAction>()

    /**
     * Creates and pushes an action only while currentStroke is null, so later points join the same
     * action until currentStroke is set back to null; the action keeps the brushMode and brushSize
     * current at that moment.
     */
    private fun beginStroke() {
        if (currentStroke == null) {
            currentStroke = BrushAction(
                brushMode,
                ArrayList<BrushShape>(),
                brushSize,
                Path(),
                ArrayList<PointF>()
            ).also {
                undoStack.add(it)
            }
        }
        if (redoStack.isNotEmpty()) {
            redoStack.clear()
        }
    }

    fun addPoint(x: Float, y: Float) {
        // Touches are ignored outside MANUAL mode.
        if (selectionMode != SelectionMode.MANUAL) return
        if (brushMode != ManualToolType.LASSO_PLUS && brushMode != ManualToolType.LASSO_MINUS) {
            val px = lastPoint.x
            val py = lastPoint.y

            // Example: last point (100,100) and new point (110,110) give about 14.1, over 10, so a
            // Line is added; (105,105) gives about 7.1 and adds a dot.
            val distance = sqrt(((x - px).pow(2) + (y - py).pow(2)))
            if (distance > 10 && px > 0 && py > 0) {
                beginStroke()
                redStrokePaint.strokeWidth = brushSize * 2

                // Shapes go to the newest action on undoStack, which is the one beginStroke just
                // created or reused.
                undoStack.lastOrNull()?.run {
                    brushShapes.add(
                        Line(
                            px - imageBounds.left,
                            py - imageBounds.top,
                            x - imageBounds.left,
                            y - imageBounds.top
                        )
                    )
                }

            } else {
                beginStroke()
                currentStroke?.let {
                    it.brushShapes.add(
                        Point(
                            x - imageBounds.left,
                            y - imageBounds.top,
                            brushSize
                        )
                    )
                }

                undoStack.lastOrNull()?.run {
                    brushShapes.add(
                        Point(
                            x - imageBounds.left,
                            y - imageBounds.top,
                            this@SnapDrawingView.brushSize
                        )
                    )
                }
            }
            // Only brush tools update lastPoint; lasso points leave it unchanged.
            lastPoint.set(x, y)
        } else {
            // Lasso tools build one Path: the first point starts it and each later point extends
            // it with a straight segment.
            beginStroke()
            undoStack.lastOrNull()?.run {
                val tx = x - imageBounds.left
                val ty = y - imageBounds.top
                if (path.isEmpty) {
                    path.moveTo(tx, ty)
                } else {
                    path.lineTo(tx, ty)
                }
                // The points are also kept on their own so onDraw can tell whether the lasso ends
                // where it began.
                pathPoints.add(
                    PointF(
                        x - imageBounds.left,
                        y - imageBounds.top
                    )
                )
            }
        }
        onBrushChange?.invoke()
        invalidate()
    }

    /**
     * Sizes brushMask to imageBounds truncated to whole pixels (1080.6 x 720.9 gives 1080 x 720).
     * With a zero dimension it logs an error and leaves the mask unset, and onDraw then renders no
     * strokes.
     */
    fun initMaskCanvas() {
        if (imageBounds.width().toInt() != 0 && imageBounds.height().toInt() != 0) {
            val bitmap = createBitmap(imageBounds.width().toInt(), imageBounds.height().toInt())
            maskCanvas = Canvas(bitmap)
            brushMask = bitmap
        } else {
            AppLogger.logError(IllegalStateException("Image hasn't been laid out yet"))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Layer order is detection boxes, selected masks, text and wire masks, then the stroke
        // mask on top.
        if (selectionMode == SelectionMode.AUTO) {
            for ((model, rect) in detectedObjects) {
                if (!disabledMaskIds.contains(model.requiredMaskId)) {
                    canvas?.drawRoundRect(rect, 8f, 8f, blueStrokePaint)
                }
            }
        }

        for (maskId in maskSelectedIds) {
            val maskValues = maskBounds[maskId]
            val maskImage = maskValues?.first
            val maskRect = maskValues?.second
            if (maskImage != null && maskRect != null && canvas != null) {
                val bitmap = decodeBase64Bitmap(context, maskImage) ?: continue
                alpha = 0.4f
                canvas.drawBitmap(
                    bitmap,
                    null,
                    maskRect,
                    maskPaint
                )
            }
        }
        if (autoAiTab == AutoAiTab.TEXT && textMaskVisible) {
            val mask = textMask
            if (mask != null && canvas != null) {
                alpha = 0.4f
                canvas.drawBitmap(
                    mask,
                    null,
                    imageBounds,
                    maskPaint
                )
            }
        }

        if (autoAiTab == AutoAiTab.WIRE && wireMaskVisible) {
            val mask = wireMask
            if (mask != null && canvas != null) {
                alpha = 0.4f
                canvas.drawBitmap(
                    mask,
                    null,
                    imageBounds,
                    maskPaint
                )
            }
        }

        // Multiplying by fully transparent colour zeroes every pixel, so the mask is wiped before
        // all strokes are replayed.
        maskCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY)

        // Draw path brush stroke on the mask
        for (brush in undoStack) {
            // Strokes are replayed oldest first, so an erase stroke removes only paint drawn
            // before it, and later plus strokes paint over it again.
            val brushPoints = brush.pathPoints
            val brushPath = brush.path
            when (brush.brushType) {
                ManualToolType.LASSO_PLUS -> {
                    // A closed lasso is filled, an open one is only outlined
                    if (brushPoints.firstOrNull() == brushPoints.lastOrNull()) {
                        maskCanvas?.run {
                            drawPath(brushPath, redDotPaint)
                        }
                    } else {
                        maskCanvas?.run {
                            drawPath(brushPath, whiteStrokePaint)
                        }
                    }
                }

                ManualToolType.LASSO_MINUS -> {
                    // PointF equality compares coordinates. A closed lasso clears its interior
                    // from the mask, and an open one is outlined as for the plus lasso; an empty
                    // point list counts as closed, but its path is empty.
                    if (brushPoints.firstOrNull() == brushPoints.lastOrNull()) {
                        maskCanvas?.run {
                            drawPath(brushPath, clearDotPaint)
                        }
                    } else {
                        maskCanvas?.run {
                            drawPath(brushPath, whiteStrokePaint)
                        }
                    }
                }

                ManualToolType.BRUSH_PLUS -> {
                    // Width is set per action because each action keeps the brush size it was
                    // drawn with.
                    redStrokePaint.strokeWidth = brush.brushSize * 2
                    brush.brushShapes.forEach {
                        if (it is Line) {
                            maskCanvas?.run {
                                drawLine(
                                    it.startX,
                                    it.startY,
                                    it.endX,
                                    it.endY,
                                    redStrokePaint
                                )
                            }
                        } else if (it is Point) {
                            maskCanvas?.run {
                                drawCircle(
                                    it.startX,
                                    it.startY,
                                    it.radius,
                                    redFillPaint
                                )
                            }
                        }

                    }
                }

                ManualToolType.BRUSH_MINUS -> {
                    clearStrokePaint.strokeWidth = brush.brushSize * 2
                    brush.brushShapes.forEach {
                        if (it is Line) {
                            maskCanvas?.run {
                                drawLine(
                                    it.startX,
                                    it.startY,
                                    it.endX,
                                    it.endY,
                                    clearStrokePaint
                                )
                            }
                        } else if (it is Point) {
                            maskCanvas?.run {
                                drawCircle(
                                    it.startX,
                                    it.startY,
                                    it.radius,
                                    clearFillPaint
                                )
                            }
                        }
                    }
                }
            }
        }

        // The mask is drawn at the image's offset because its coordinates are image-relative.
        brushMask?.let {
            if (canvas != null) {
                alpha = 0.4f
                canvas.drawBitmap(it, imageBounds.left, imageBounds.top, redFillPaint)
            }
        }
    }

    /** Picks or drops a mask picked in the objects list (EditorCallbacks), drawn at the next frame. */
    fun queueMaskSelectionToggle(maskId: String) {
        // remove returns false when the id is absent, so the call adds it instead; this method
        // never lists an id twice.
        if (!maskSelectedIds.remove(maskId)) maskSelectedIds.add(maskId)
        invalidate()
    }

    /**
     * The tab decides whether the text mask or the wire mask is drawn.
     */
    fun setSelectedAutoAiTab(autoAiTab: AutoAiTab) {
        this.autoAiTab = autoAiTab
        invalidate()
    }

    fun setTextMask(textMask: String) {
        // Only the first non-null bitmap is kept and later calls are ignored; an empty string or a
        // null decode result leaves the field null, so a later call can still set it.
        if (this.textMask == null) {
            this.textMask = if (textMask.isNotEmpty()) {
                decodeBase64Bitmap(context, textMask)
            } else {
                null
            }
            invalidate()
        }
    }

    fun setTextMaskVisibility(visible: Boolean) {
        this.textMaskVisible = visible
        invalidate()
    }

    fun setWireMask(wireMask: String) {
        // Same once-only rule as setTextMask.
        if (this.wireMask == null) {
            this.wireMask = if (wireMask.isNotEmpty()) {
                decodeBase64Bitmap(context, wireMask)
            } else {
                null
            }
            invalidate()
        }
    }

    fun setWireMaskVisibility(visible: Boolean) {
        this.wireMaskVisible = visible
        invalidate()
    }
}
