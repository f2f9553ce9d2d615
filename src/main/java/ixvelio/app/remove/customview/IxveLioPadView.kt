/*
 * A zoomable pad that shows a photo under a drawing overlay. It turns touches into mask toggles or
 * brush and lasso strokes, and turns those strokes into a mask bitmap the size of the photo. Each
 * touch goes through handleTouch, which converts screen points to unzoomed content coordinates
 * before handing them to the overlay. Because the listener returns false, ZoomLayout still
 * receives every event for panning and pinching. Whenever the shown image's bounds change,
 * setSnapImagePosition rebuilds the overlay's matrix, the object boxes and every stroke in the
 * undo and redo stacks so they stay on the same part of the picture.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView


import app.binding.VideoThumbnailBinding

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.otaliastudios.zoom.ZoomLayout

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.overlay.AutoAiTab
import app.overlay.HideOnLayoutChangeListener
import app.overlay.IxveLioPadLambda
import app.overlay.BrushAction
import app.overlay.Line
import app.overlay.ManualToolType
import app.overlay.Point
import app.overlay.SelectionMode as ToolType
import drawing.TouchMode

import extensions.postDelayed

import kotlinx.coroutines.launch

import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.DetectObjectModel

import timber.log.Timber

import util.computeBounds

import java.util.Stack

import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Zoom is limited to the range 1 to 4, set in handleTouchSetup. The inflated layout is the only
 * child added here, and binding is assigned during construction, so every member that reads
 * binding can be called as soon as the view exists.
 */
class IxveLioPadView(context: Context, attr: AttributeSet?) : ZoomLayout(context, attr, 0) {
    companion object {

        /**
         * Does nothing until imgMain has a drawable. The drawable's bounds are the source
         * rectangle and the on-screen bounds are the target. The overlay's displayBounds and
         * imageBounds are overwritten on each call, but boxes, masks and strokes are rebuilt only
         * when the on-screen bounds differ from the previous ones.
         */
        private fun setSnapImagePosition(ixveLioPadView: IxveLioPadView) {
            if (ixveLioPadView.binding.imgMain.drawable != null) {
                val snapImageView = ixveLioPadView.binding.vIxveLio
                val thumbnail = ixveLioPadView.binding.imgMain
                val oldDisplayBounds = RectF()
                oldDisplayBounds.set(thumbnail.drawable.bounds)
                // These are the image's current on-screen bounds, as computed by computeBounds
                // from the zoom engine's matrix.
                val newDisplayBounds = thumbnail.computeBounds(ixveLioPadView.engine.matrix)
                // 需要暂时保存这个，而且提前保存，防止下面把这个值覆盖了
                val oldImageBounds = snapImageView.imageBounds
                snapImageView.displayBounds = oldDisplayBounds
                snapImageView.imageBounds = newDisplayBounds
                val matrix = snapImageView.drawableMatrix
                // This maps drawable coordinates onto the shown rectangle while keeping the aspect
                // ratio, centring the result. setDetectObjects reuses this same matrix.
                matrix.setRectToRect(oldDisplayBounds, newDisplayBounds, Matrix.ScaleToFit.CENTER)
                if (oldImageBounds != newDisplayBounds) {
                    snapImageView.initMaskCanvas() // re init mask

                    // init box
                    for (entry in snapImageView.detectedObjects) {
                        val objectModel = entry.key
                        // The model box holds left, top, right and bottom in drawable coordinates.
                        // It is always remapped from these raw values, never from the previous
                        // screen box, so errors do not pile up over repeated moves.
                        val oldBox = RectF(objectModel.box[0], objectModel.box[1], objectModel.box[2], objectModel.box[3])
                        matrix.mapRect(oldBox)
                        snapImageView.detectedObjects[objectModel] = oldBox

                        // init map bounds
                        snapImageView.maskBounds[objectModel.requiredMaskId] =
                            Pair(objectModel.mask, oldBox)
                    }

                    // Per-axis ratios between the new and old shown rectangles. Example: old
                    // 100x200 and new 200x200 give scaleX 2, scaleY 1 and scale √(40000/20000) ≈
                    // 1.414. The single scale value, the square root of the area ratio, is applied
                    // to radii and brush sizes.
                    val scaleX = newDisplayBounds.width() / oldImageBounds.width()
                    val scaleY = newDisplayBounds.height() / oldImageBounds.height()

                    val scale = sqrt(
                        (newDisplayBounds.width() * newDisplayBounds.height()) /
                                (oldImageBounds.width() * oldImageBounds.height())
                    )

                    // rescale undo and redo stacks
                    run {
                        val tempUndoStack = Stack<BrushAction>()
                        val undoStack = snapImageView.undoStack
                        // Popping every action into a temporary stack reverses the order, and the
                        // loop at the end reverses it back. Without that second loop, undo would
                        // replay the strokes newest-last.
                        while (undoStack.isNotEmpty()) {
                            val popAction = undoStack.pop()
                            if (popAction.brushType == ManualToolType.LASSO_PLUS ||
                                popAction.brushType == ManualToolType.LASSO_MINUS
                            ) {
                                // A lasso stores its outline as pathPoints. The points are scaled
                                // per axis and the Path is rebuilt from them, while the brushSize
                                // and shapes are passed through unchanged.
                                val newPath = popAction.pathPoints.map { originPoint ->
                                    PointF(
                                        originPoint.x * scaleX,
                                        originPoint.y * scaleY
                                    )
                                }
                                val path = Path()
                                // The first point starts the path and each later point adds a
                                // straight segment. An empty point list gives an empty Path.
                                newPath.forEachIndexed { index, pointF ->
                                    if (index == 0) {
                                        path.moveTo(pointF.x, pointF.y)
                                    } else {
                                        path.lineTo(pointF.x, pointF.y)
                                    }
                                }
                                val newBackAction = BrushAction(
                                    popAction.brushType, popAction.brushShapes, popAction.brushSize, path, newPath.toMutableList()
                                )
                                tempUndoStack.push(newBackAction)
                            } else {
                                // Line endpoints and Point centres scale per axis, and a Point's
                                // radius scales by the area-based factor. Any other shape type is
                                // kept as it is.
                                val newShapes = popAction.brushShapes.map { originShape ->
                                    when (originShape) {
                                        is Line -> {
                                            Line(
                                                originShape.startX * scaleX,
                                                originShape.startY * scaleY,
                                                originShape.endX * scaleX,
                                                originShape.endY * scaleY
                                            )
                                        }

                                        is Point -> {
                                            Point(
                                                originShape.startX * scaleX,
                                                originShape.startY * scaleY,
                                                originShape.radius * scale
                                            )
                                        }

                                        else -> originShape
                                    }
                                }
                                // The brush size scales with the area factor, while path and
                                // pathPoints are reused from the old action as they are.
                                val newBackAction = BrushAction(
                                    popAction.brushType, newShapes.toMutableList(),
                                    popAction.brushSize * scale, popAction.path, popAction.pathPoints
                                )
                                tempUndoStack.push(newBackAction)
                            }
                        }
                        while (tempUndoStack.isNotEmpty()) undoStack.push(tempUndoStack.pop())
                    }
                    run {
                        // The same rebuild as the undo stack, so a redo after a resize lands where
                        // the undo left it.
                        val tempRedoStack = Stack<BrushAction>()
                        val redoStack = snapImageView.redoStack
                        while (redoStack.isNotEmpty()) {
                            val popAction = redoStack.pop()
                            if (popAction.brushType == ManualToolType.LASSO_PLUS ||
                                popAction.brushType == ManualToolType.LASSO_MINUS
                            ) {
                                val newPath = popAction.pathPoints.map { originPoint ->
                                    PointF(
                                        originPoint.x * scaleX,
                                        originPoint.y * scaleY
                                    )
                                }
                                val path = Path()
                                newPath.forEachIndexed { index, pointF ->
                                    if (index == 0) {
                                        path.moveTo(pointF.x, pointF.y)
                                    } else {
                                        path.lineTo(pointF.x, pointF.y)
                                    }
                                }
                                val newBackAction = BrushAction(
                                    popAction.brushType, popAction.brushShapes, popAction.brushSize, path, newPath.toMutableList()
                                )
                                tempRedoStack.push(newBackAction)
                            } else {
                                val newShapes = popAction.brushShapes.map { originShape ->
                                    when (originShape) {
                                        is Line -> {
                                            Line(
                                                originShape.startX * scaleX,
                                                originShape.startY * scaleY,
                                                originShape.endX * scaleX,
                                                originShape.endY * scaleY
                                            )
                                        }

                                        is Point -> {
                                            Point(
                                                originShape.startX * scaleX,
                                                originShape.startY * scaleY,
                                                originShape.radius * scale
                                            )
                                        }

                                        else -> originShape
                                    }
                                }
                                val newBackAction = BrushAction(
                                    popAction.brushType, newShapes.toMutableList(),
                                    popAction.brushSize * scale, popAction.path, popAction.pathPoints
                                )
                                tempRedoStack.push(newBackAction)
                            }
                        }
                        while (tempRedoStack.isNotEmpty()) redoStack.push(tempRedoStack.pop())
                    }

                    snapImageView.invalidate()
                }
                Timber.tag(snapImageView.logTag).d("setSnapImagePosition $oldDisplayBounds $newDisplayBounds")
            }
        }

        /**
         * Drawing happens in content coordinates: x_content = x_screen / realZoom − panX. A
         * one-finger tap toggles a detected object, and a one-finger drag in manual mode adds
         * stroke points. A second finger switches to DRAG, which stops drawing until the next
         * ACTION_DOWN.
         */
        private fun <T : IxveLioPadView> handleTouch(viewGroup: T, event: MotionEvent) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // setMode zeroes touchDownX and touchDownY, so it must run before the down
                    // position is stored.
                    viewGroup.setMode(TouchMode.TOUCH)
                    viewGroup.touchDownX = event.x
                    viewGroup.touchDownY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    // Example: realZoom 2, panX −50 and event.x 300 give (300 + 100) / 2 = 200 in
                    // content coordinates.
                    val touchX =
                        (event.x - viewGroup.panX * viewGroup.realZoom) / viewGroup.realZoom
                    val touchY =
                        (event.y - viewGroup.panY * viewGroup.realZoom) / viewGroup.realZoom
                    // In non-manual tools, a release within 200 px on each axis of the down point
                    // counts as a tap. After a second finger has reset touchDownX and touchDownY
                    // to 0, this distance is measured from the view's origin instead.
                    if (viewGroup.currentTool != ToolType.MANUAL &&
                        (abs(viewGroup.touchDownX - event.x) <= 200f && abs(viewGroup.touchDownY - event.y) <= 200f)
                    ) {
                        if (viewGroup.maskClickable) {
                            val snapImageView = viewGroup.binding.vIxveLio
                            if (snapImageView.selectionMode == ToolType.AUTO) {
                                // Only the first box containing the point, in the map's iteration
                                // order, is toggled, because of the break. Masks whose id is in
                                // disabledMaskIds are skipped, and the listener is told the new
                                // selected state.
                                for (entry in snapImageView.detectedObjects) {
                                    val objectModel = entry.key
                                    val box: RectF = entry.value
                                    if (!snapImageView.disabledMaskIds
                                            .contains(objectModel.requiredMaskId) &&
                                        box.contains(touchX, touchY)
                                    ) {
                                        val selectedMaskIds = snapImageView.maskSelectedIds
                                        if (selectedMaskIds.contains(objectModel.requiredMaskId)) {
                                            selectedMaskIds.remove(objectModel.requiredMaskId)
                                            snapImageView.toggleMaskSelect?.invoke(objectModel.requiredMaskId, false)
                                        } else {
                                            selectedMaskIds.add(objectModel.requiredMaskId)
                                            snapImageView.toggleMaskSelect?.invoke(objectModel.requiredMaskId, true)
                                        }
                                        snapImageView.invalidate()
                                        break
                                    }
                                }
                            }
                            // Runs for any tap while masks are clickable, even when the selection
                            // mode is not AUTO and nothing was toggled.
                            viewGroup.performClick()
                        }
                    } else {
                        // A manual release adds the final point unless a second finger took part
                        // in this gesture.
                        if (viewGroup.currentTool == ToolType.MANUAL &&
                            !viewGroup.wasMultiTouch
                        ) {
                            viewGroup.hasMoved = false
                            viewGroup.binding.vIxveLio.addPoint(touchX, touchY)
                        }
                    }
                    // This block runs on every release whatever the tool. It ends the current
                    // stroke and logs a lasso or brush event depending on the overlay's brushMode.
                    viewGroup.binding.vIxveLio.let { snapView ->
                        snapView.currentStroke = null
                        snapView.lastPoint.x = 0F
                        snapView.lastPoint.y = 0F
                        if (snapView.brushMode == ManualToolType.LASSO_PLUS ||
                            snapView.brushMode == ManualToolType.LASSO_MINUS
                        ) {
                            // close the lasso by returning to its first point
                            val lastDrawn = snapView.undoStack.lastOrNull()
                            // The newest undo action is taken to be the lasso just drawn. Its
                            // first point is appended and joined with a line so the outline is
                            // closed. An empty point list leaves it open.
                            lastDrawn?.pathPoints?.let { pathPoints ->
                                val firstPoint = pathPoints.firstOrNull()
                                firstPoint?.let { firstPointTmp ->
                                    pathPoints.add(firstPointTmp)
                                    lastDrawn.path.lineTo(firstPointTmp.x, firstPointTmp.y)
                                }
                            }
                            snapView.invalidate()
                            val reportBundle = Bundle()
                            Firebase.analytics.logEvent("REMOVE_OBJECT_MANUAL_LASSO_DRAW", reportBundle)
                        } else {
                            val reportBundle = Bundle()
                            Firebase.analytics.logEvent("REMOVE_OBJECT_MANUAL_BRUSH_DRAW", reportBundle)
                        }
                    }
                    // This reset makes the next gesture allowed to draw again.
                    viewGroup.wasMultiTouch = false
                    viewGroup.miniMapView?.visibility = View.GONE
                    // A second redraw is posted 300 ms after the release, on top of the immediate
                    // invalidations.
                    viewGroup.postDelayed({
                        viewGroup.binding.vIxveLio.invalidate()
                    }, 300)
                }

                MotionEvent.ACTION_MOVE -> {
                    // Points are added only while the gesture is in TOUCH mode with the manual
                    // tool, so a pinch in DRAG mode never draws.
                    if (viewGroup.mode == TouchMode.TOUCH &&
                        viewGroup.currentTool == ToolType.MANUAL
                    ) {
                        val moveDistanceX = abs(event.x - viewGroup.touchDownX)
                        val moveDistanceY = abs(event.y - viewGroup.touchDownY)
                        // Moves of 20 px or less on both axes from the down point add no points,
                        // which filters out jitter before a stroke starts. hasMoved is still set.
                        if (moveDistanceX > 20f || moveDistanceY > 20f) {
                            viewGroup.binding.vIxveLio.addPoint(
                                (event.x - viewGroup.panX * viewGroup.realZoom) / viewGroup.realZoom,
                                (event.y - viewGroup.panY * viewGroup.realZoom) / viewGroup.realZoom
                            )
                            // The magnifier is given screen coordinates and half of the unscaled
                            // brush size. The last flag is false for the lasso modes and true for
                            // the other modes.
                            viewGroup.miniMapView?.showMagnifier(
                                viewGroup,
                                event.x,
                                event.y,
                                viewGroup.brushSize / 2,
                                !(viewGroup.binding.vIxveLio.brushMode == ManualToolType.LASSO_PLUS ||
                                        viewGroup.binding.vIxveLio.brushMode == ManualToolType.LASSO_MINUS)
                            )
                        }
                        viewGroup.hasMoved = true
                    }
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    // A second finger turns the gesture into a pan or pinch and zeroes the stored
                    // down point.
                    viewGroup.setMode(TouchMode.DRAG)
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    // Lifting one of several fingers leaves mode NONE, so the remaining finger
                    // does not draw. wasMultiTouch blocks the final point on release.
                    viewGroup.setMode(TouchMode.NONE)
                    viewGroup.wasMultiTouch = true
                }

                else -> {
                }
            }
        }
    }

    /**
     * Used in the onMeasure error message.
     */
    private val tag = IxveLioPadView::class.java.simpleName

    lateinit var binding: VideoThumbnailBinding

    /**
     * TOUCH after a first finger, DRAG after a second, and NONE after one of several fingers
     * lifts.
     */
    private var mode = TouchMode.NONE
    /**
     * The screen position of the last ACTION_DOWN, used for the tap and move thresholds. setMode
     * resets it to 0.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f

    private var hasMoved = false

    /**
     * Set when one of several fingers lifts and cleared on every ACTION_UP.
     */
    var wasMultiTouch = false

    /**
     * When false, taps neither toggle masks nor call performClick.
     */
    private var maskClickable = true

    /**
     * The overlay's own callback forwards here, so this can be assigned at any time after
     * construction.
     */
    var toggleMaskSelect: ((String, Boolean) -> Unit)? = null

    var onBrushChange: (() -> Unit)? = null

    /**
     * MANUAL by default, matching the disabled one-finger scroll and fling in handleTouchSetup.
     */
    private var currentTool = ToolType.MANUAL

    /**
     * Only the first bitmap fills imgOriginal and schedules the initial placement.
     */
    private var isFirstBitmap = true

    private var miniMapView: MiniMapImageView? = null

    /**
     * Kept in screen pixels for the magnifier. The overlay gets the zoom-adjusted half size.
     */
    private var brushSize = 70f

    init {
        handleTouchSetup()
    }

    /**
     * Returns the overlay's own selection collection, so it reflects later toggles.
     */
    val selectedIds: List<String> get() {
        return binding.vIxveLio.maskSelectedIds
    }

    fun getCurrentTool(): ToolType = currentTool


    /**
     * Drops all undo and redo actions. The overlay's brushMask is not reset here.
     */
    fun clearStrokes() {
        val snapView = binding.vIxveLio
        snapView.undoStack.clear()
        snapView.redoStack.clear()
        snapView.invalidate()
    }

    /**
     * Calls maskCallback exactly once. It gets null when there are no strokes, the image is not a
     * loaded BitmapDrawable, the overlay has no brushMask, or any step throws. Otherwise it gets a
     * copy of the photo erased to black with the scaled stroke mask multiplied onto it.
     */
    fun commitStrokes(maskCallback: (Bitmap?) -> Unit) {
        val snapView = binding.vIxveLio
        if (snapView.undoStack.isEmpty()) {
            maskCallback.invoke(null)
            return
        }
        // The work runs in the lifecycle scope of the view tree's owner. The callback therefore
        // comes on that scope's main dispatcher and is dropped if the owner is destroyed first.
        snapView.findViewTreeLifecycleOwner()!!.lifecycleScope.launch {
            try {
                val snapImageMaskReplace = (binding.imgMain.drawable as? BitmapDrawable)?.bitmap
                    ?: throw NullPointerException("Image not yet loaded")
                var bitmapResult = snapView.brushMask
                if (bitmapResult == null) {
                    maskCallback.invoke(null)
                    return@launch
                }
                val displayBounds = snapView.displayBounds
                val imageBounds = snapView.imageBounds

                // These are the offsets between the drawable rectangle and the shown rectangle.
                // Example: displayBounds 0,0,1000,800 and imageBounds 100,0,900,800 give deltaX ≈
                // 100, deltaY ≈ 0, widthForUse ≈ 800, heightForUse ≈ 800 and both ratios ≈ 1.
                val deltaX = abs(displayBounds.left - imageBounds.left) + 0.00001f
                val deltaY = abs(displayBounds.top - imageBounds.top) + 0.00001f
                val widthForUse = displayBounds.width() - (deltaX * 2)
                val heightForUse = displayBounds.height() - (deltaY * 2)
                val ratioW = imageBounds.width() / widthForUse
                val ratioH = imageBounds.height() / heightForUse

                // Crops the mask symmetrically by the offsets on each side. Values are truncated
                // to whole pixels, and a crop outside the mask throws, which ends in a null
                // callback.
                bitmapResult = Bitmap.createBitmap(
                    bitmapResult,
                    deltaX.toInt(),
                    deltaY.toInt(),
                    widthForUse.toInt(),
                    heightForUse.toInt()
                )

                // 缩放边界框
                val scaleMatrix = Matrix()
                // Rescales the cropped mask by the ratios between the shown size and the cropped
                // size, with filtering on.
                scaleMatrix.setScale(ratioW, ratioH)
                bitmapResult = Bitmap.createBitmap(
                    bitmapResult,
                    0, 0,
                    bitmapResult.width,
                    bitmapResult.height,
                    scaleMatrix,
                    true
                )

                // The copy has alpha even when the photo was read opaque (JPEG): MULTIPLY leaves the strokes in alpha.
                val finalBitmapMask =
                    snapImageMaskReplace.copy(Bitmap.Config.ARGB_8888, true).apply { setHasAlpha(true) }
                // Every pixel starts black, so after MULTIPLY only the stroke coverage remains.
                // The copy has the photo's size.
                finalBitmapMask.eraseColor(Color.BLACK)
                // These factors scale the mask to the photo's pixel size. Example: a 4000x3000
                // photo and an 800x600 mask give 5 on both axes.
                val actualLenW = snapImageMaskReplace.width.toFloat() / bitmapResult.width
                var actualLenH = snapImageMaskReplace.height.toFloat() / bitmapResult.height
                // When the two factors differ by more than half of the width factor, the height
                // factor is pulled toward the width factor. Example: W = 2 and H = 4 give percent
                // (4 − 2)/4 = 0.5, so H becomes 2 + 2 × 0.5 = 3.
                if (abs(actualLenW - actualLenH) / actualLenW > 0.5f) {
                    val percent = (actualLenH - actualLenW) / actualLenH
                    actualLenH = (actualLenW + (abs(actualLenH - actualLenW) * percent))
                }
                scaleMatrix.setScale(actualLenW, actualLenH)
                bitmapResult = Bitmap.createBitmap(
                    bitmapResult,
                    0,
                    0,
                    bitmapResult.width,
                    bitmapResult.height,
                    scaleMatrix,
                    true
                )
                val canvas = Canvas(finalBitmapMask)
                val paint =
                    Paint(Paint.ANTI_ALIAS_FLAG)
                // MULTIPLY draws the mask anchored at the top-left corner. Anything beyond the
                // photo's size is clipped by the canvas.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
                canvas.drawBitmap(bitmapResult, 0f, 0f, paint)

                maskCallback.invoke(finalBitmapMask)
            } catch (e: Exception) {
                // Every failure inside the coroutine, including the missing-image
                // NullPointerException, is turned into a null result.
                maskCallback.invoke(null)
            }
        }
    }

    /**
     * Every mode change also forgets the down point, which is why ACTION_DOWN stores it only after
     * calling this.
     */
    private fun setMode(value: TouchMode) {
        mode = value
        touchDownY = 0f
        touchDownX = 0f
    }

    /**
     * The overlay size is halved and divided by the zoom at the moment of the call. Example: 70 at
     * zoom 2 gives 17.5. A later zoom change does not update it until this is called again.
     */
    fun setBrushSize(brushSize: Float) {
        this.brushSize = brushSize
        val snapImageView = binding.vIxveLio
        val currentZoom = engine.zoom
        snapImageView.brushSize = (brushSize / currentZoom) / 2
    }

    /**
     * The manual tool turns off one-finger scroll and fling so a single finger draws, and panning
     * then needs two fingers. Other tools turn both back on.
     */
    fun setCurrentTool(tool: ToolType) {
        currentTool = tool
        binding.vIxveLio.selectionMode = tool
        binding.vIxveLio.invalidate()
        setOneFingerScrollEnabled(tool != ToolType.MANUAL)
        setFlingEnabled(tool != ToolType.MANUAL)
    }


    /**
     * The brush mode decides whether ACTION_UP closes a lasso and which analytics event is logged.
     */
    fun setBrushType(brushType: ManualToolType) {
        binding.vIxveLio.brushMode = brushType
    }

    fun setMaskClickable(maskClickable: Boolean) {
        this.maskClickable = maskClickable
    }



    /**
     * Adds or removes the given ids in the overlay's selection without calling toggleMaskSelect.
     */
    fun setMasksSelected(maskIds: List<String>, selected: Boolean) {
        val snapImageView = binding.vIxveLio
        val selectedMaskIds = snapImageView.maskSelectedIds
        if (selected) {
            selectedMaskIds.addAll(maskIds)
        } else {
            selectedMaskIds.removeAll(maskIds)
        }
        snapImageView.invalidate()
    }

    /**
     * A HideOnLayoutChangeListener is attached to the magnifier view. ACTION_UP hides the view.
     */
    fun setMiniMapView(miniMapImageView: MiniMapImageView) {
        miniMapView = miniMapImageView
        miniMapImageView.addOnLayoutChangeListener(HideOnLayoutChangeListener(miniMapImageView, 0))
    }

    /** Puts the strokes over the image where it is shown now (IxveLioPadLambda's kind 1). */
    fun updateSnapImagePosition() = setSnapImagePosition(this)

    /**
     * The first bitmap also becomes the original image and schedules placement 300 ms later, once
     * layout has had time to run. Later bitmaps discard the overlay's brushMask and re-create its
     * mask canvas, but keep the undo and redo stacks.
     */
    fun setImageBitmap(bitmap: Bitmap) {
        binding.imgMain.setImageBitmap(bitmap)
        if (isFirstBitmap) {
            binding.imgOriginal.setImageBitmap(bitmap)
            isFirstBitmap = false
            postDelayed(binding.imgMain, 300, IxveLioPadLambda(this, 1))
        } else {
            binding.vIxveLio.apply {
                brushMask = null
                initMaskCanvas()
                invalidate()
            }
        }
    }

    /**
     * Replaces the detected objects. Boxes are mapped with the overlay's current drawableMatrix,
     * so calling this before the first placement gives boxes that are remapped only when the shown
     * bounds next change. maskBounds entries for ids no longer present are not cleared.
     */
    fun setDetectObjects(model: List<DetectObjectModel>) {
        val snapImageView = binding.vIxveLio
        val objectsMap = snapImageView.detectedObjects
        objectsMap.clear()
        model.forEach { objectModel ->
            val oldBox =
                RectF(objectModel.box[0], objectModel.box[1], objectModel.box[2], objectModel.box[3])
            // mapRect changes oldBox in place, so the same object then holds screen coordinates.
            snapImageView.drawableMatrix.mapRect(oldBox)
            objectsMap[objectModel] = oldBox

            // init map bounds
            snapImageView.maskBounds[objectModel.requiredMaskId] = Pair(objectModel.mask, oldBox)
        }
        snapImageView.invalidate()
    }

    fun setSelectedAutoAiTab(autoAiTab: AutoAiTab) {
        binding.vIxveLio.setSelectedAutoAiTab(autoAiTab)
    }

    fun setTextMask(textMask: String) {
        binding.vIxveLio.setTextMask(textMask)
    }

    fun setTextMaskVisibility(visible: Boolean) {
        binding.vIxveLio.setTextMaskVisibility(visible)
    }

    fun setWireMask(wireMask: String) {
        binding.vIxveLio.setWireMask(wireMask)
    }

    fun setWireMaskVisibility(visible: Boolean) {
        binding.vIxveLio.setWireMaskVisibility(visible)
    }

    /**
     * Lists the type of each detected object whose mask id is selected, skipping null types.
     * Objects of the same type each contribute one entry.
     */
    val selectedObjectTypes: List<String> get() {
        val snapImageView = binding.vIxveLio
        val list = mutableListOf<DetectObjectModel>()
        for ((objectModel) in snapImageView.detectedObjects) {
            val objectModel2 = objectModel
            if (snapImageView.maskSelectedIds.contains(objectModel2.requiredMaskId)) {
                list.add(objectModel2)
            }
        }
        return list.mapNotNull { it.type }
    }

    /**
     * An UNSPECIFIED spec on either axis (mode 0) throws, because the pad needs a concrete size to
     * zoom within. Children may be at most the pad's size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specModeWidth = View.MeasureSpec.getMode(widthMeasureSpec)
        val specModeHeight = View.MeasureSpec.getMode(heightMeasureSpec)
        if (specModeWidth == 0 || specModeHeight == 0) {
            throw RuntimeException("$tag must be used with fixed dimensions (e.g. match_parent)")
        }

        val finalWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val finalHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(finalWidth, finalHeight)
        this.measureChildren(
            View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.AT_MOST)
        )
    }

    /**
     * Each size change registers another listener on imgMain, and each of these re-runs placement
     * whenever imgMain's layout rectangle actually moves or resizes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        binding.imgMain.addOnLayoutChangeListener { _, l, t, r, b, oldL, oldT, oldR, oldB ->
            if (l != oldL || t != oldT || r != oldR || b != oldB) {
                setSnapImagePosition(this)
            }
        }
    }

    /**
     * Must run during construction, because binding is assigned here and most members read it.
     */
    private fun handleTouchSetup() {
        setMinZoom(1f)
        setMaxZoom(4f)
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)
        setFlingEnabled(false)
        setOneFingerScrollEnabled(false)
        // Returning false lets ZoomLayout go on to handle the same event for pan and zoom after
        // handleTouch has seen it.
        setOnTouchListener { _, event ->
            handleTouch(this, event)
            false
        }
        // Inflated without attaching so the root can be added explicitly as the single child.
        val view: View = LayoutInflater.from(context).inflate(R.layout.snap_edit_pad_view, this, false)
        addView(view)

        // Each required view is looked up by id. A missing one throws a NullPointerException that
        // names the resource, so a broken layout fails at construction rather than later.
        val i = R.id.imgMain
        val imgMain: ImageView? = view.findViewById(i)
        imgMain ?: run {
            val resources: Resources = view.resources
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        i
                    )
                )
            )
        }
        val i2 = R.id.imgOriginal
        val imgOriginal: ImageView? = view.findViewById(i2)
        imgOriginal ?: run {
            val resources2: Resources = view.resources
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources2.getResourceName(
                        i2
                    )
                )
            )
        }
        val i3 = R.id.vIxveLio
        val vIxveLio: SnapDrawingView? = view.findViewById(i3)
        vIxveLio ?: run {
            val resources3: Resources = view.resources
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources3.getResourceName(
                        i3
                    )
                )
            )
        }
        // The binding's extension getters later cast these same three views back to their concrete
        // types.
        binding = VideoThumbnailBinding(view as FrameLayout, imgMain, imgOriginal, vIxveLio, 0)
        // The callback reads the pad's toggleMaskSelect on each call, not once here, so later
        // reassignment takes effect.
        binding.vIxveLio.toggleMaskSelect = { maskId: String, selected: Boolean ->
            toggleMaskSelect?.invoke(maskId, selected)
        }

        binding.vIxveLio.onBrushChange = IxveLioPadLambda(this, 0)
    }
}

// The pad's layout (snap_edit_pad_view) in the shared four-view binding: the shown image, the
// original, and the drawing overlay.
private val VideoThumbnailBinding.imgMain get() = thumbnail as ImageView
private val VideoThumbnailBinding.imgOriginal get() = thumbnail_background as ImageView
/**
 * These casts hold because handleTouchSetup builds the binding from an ImageView, an ImageView and
 * a SnapDrawingView in this order.
 */
private val VideoThumbnailBinding.vIxveLio get() = videoView as SnapDrawingView
