/*
 * A zoomable editor view that stacks a brush canvas over the original image, a blurred copy and a
 * transparent background, and turns single-finger gestures into brush strokes. handleTouch
 * receives each touch, maps screen points into content space with panX, panY and realZoom, and
 * passes them to brushImageView.drawAt. A second finger switches to drag mode and suppresses the
 * stroke on the next up. setupBrushLayout resizes the brush's scratch bitmap and the transparent
 * background to the image's displayed bounds; it runs after layout, 300 ms after each stroke, and
 * when an image is set. Together with the brush mode, hasMask and maskBitmap decide which
 * background is shown.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.graphics.createBitmap
import androidx.core.view.isVisible
import app.removebg.editor.BrushMode
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.otaliastudios.zoom.ZoomLayout
import editor.EditMode
import imageext.getImageBounds
import kotlinx.coroutines.launch
import logging.LogTrace
import ixvelio.app.remove.customview.MiniMapImageView
import ixvelio.app.remove.databinding.RemoveBackgroundEditorViewBinding
import timber.log.Timber
import viewext.viewScope
import java.util.Stack
import kotlin.math.abs

/**
 * onMeasure needs an exact or at-most size from the parent and throws when either dimension is
 * UNSPECIFIED, so the view cannot sit inside a container that scrolls along that axis.
 */
class RemoveBackgroundEditorView(context: Context, attrs: AttributeSet?) :
    ZoomLayout(context, attrs) {

    /**
     * It is inflated with attachToParent false and then added by hand, so the layout root becomes
     * the child that the zoom layout pans and scales.
     */
    @JvmField
    val binding: RemoveBackgroundEditorViewBinding =
        RemoveBackgroundEditorViewBinding.inflate(LayoutInflater.from(context), this, false).apply {
            addView(root)
        }

    /**
     * Holds the down-event position in screen pixels; ACTION_MOVE draws only after the finger has
     * moved more than 20 px from it on either axis.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * Set when a second finger lifts, so the final ACTION_UP of a pinch leaves no brush dot; it is
     * cleared after that up.
     */
    private var ignoreNextUp = false
    private var miniMapView: MiniMapImageView? = null
    /**
     * Used as the magnifier size and passed halved to showMagnifier.
     */
    private var miniMapSize: Float = 70f

    private var maskBitmap: Bitmap? = null

    /**
     * Becomes true after the first setupBrushLayout that finds a drawable; until then the
     * transparent background stays hidden.
     */
    private var hasMask = false

    init {
        setMinZoom(1f)
        setMaxZoom(4f)
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)
        setFlingEnabled(false)
        setOneFingerScrollEnabled(false)
        // The call is delayed so that the zoom engine's matrix and the image have settled before
        // the brush bounds are read.
        postDelayed({
            setupBrushLayout(this)
        }, 300)
        // Returning false lets ZoomLayout still handle the event for pinch and pan after the brush
        // logic has seen it.
        setOnTouchListener { _, event ->
            handleTouch(event)
            false
        }
    }

    /**
     * Every assignment also zeroes startX and startY, so the mode must be set before the start
     * point is recorded, as ACTION_DOWN does.
     */
    private var mode = EditMode.NONE
        set(value) {
            field = value
            startY = 0f
            startX = 0f
        }

    /**
     * Passes null to block when nothing was drawn and no initial mask exists; otherwise it exports
     * the mask on the view's coroutine scope, so block may run after this call returns.
     */
    fun checkUndoRedo(block: (Bitmap?) -> Unit) {
        binding.brushImageView.apply {
            if (undoStack.isEmpty() && initialMask == null) {
                block.invoke(null)
            } else {
                viewScope.launch {
                    block.invoke(exportMaskBitmap())
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setUndoRedoStacks(undoStack: Stack<*>, redoStack: Stack<*>) {
        binding.brushImageView.undoStack = undoStack as Stack<Any?>
        binding.brushImageView.redoStack = redoStack as Stack<Any?>
        // Called only after both stacks are replaced, so the brush view sees the new pair
        // together.
        binding.brushImageView.notifyUndoRedoChange()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleTouch(event: MotionEvent) {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // A single finger starts a possible stroke.
                mode = EditMode.TOUCH
                startX = event.x
                startY = event.y
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger turns the gesture into a pan or zoom, so ACTION_MOVE stops
                // drawing.
                mode = EditMode.DRAG
            }

            MotionEvent.ACTION_POINTER_UP -> {
                mode = EditMode.NONE
                ignoreNextUp = true
            }

            MotionEvent.ACTION_UP -> {
                // Map the touch point from screen space into content space
                val x = (event.x - panX * realZoom) / realZoom
                val y = (event.y - panY * realZoom) / realZoom
                val brushImageView = binding.brushImageView
                // A tap without movement still draws once here, because ACTION_MOVE draws only
                // past the 20 px threshold.
                if (!ignoreNextUp) {
                    brushImageView.drawAt(x, y)
                }
                // This runs even when the stroke was suppressed, so the next gesture starts from a
                // reset brush state.
                brushImageView.resetBrushState()
                // The event is logged on every up, including ups after a pinch where nothing was
                // drawn.
                Firebase.analytics.logEvent(
                    if (brushImageView.brushMode == BrushMode.ERASE) {
                        "REMOVEBG_RESULT_ERASE_DRAW"
                    } else {
                        "REMOVEBG_RESULT_RESTORE_DRAW"
                    },
                    Bundle()
                )
                ignoreNextUp = false
                miniMapView?.visibility = GONE
                // Bounds are measured again once the zoom engine has had time to settle after the
                // gesture.
                postDelayed(
                    {
                        setupBrushLayout(this)
                    },
                    300
                )
            }

            MotionEvent.ACTION_MOVE -> {
                if (mode == EditMode.TOUCH) {
                    val dx = abs(event.x - startX)
                    val dy = abs(event.y - startY)
                    // The threshold is in screen pixels, so at zoom 4 it covers 20 / 4 = 5 content
                    // pixels.
                    if (dx > 20 || dy > 20) {
                        val x = (event.x - panX * realZoom) / realZoom
                        val y = (event.y - panY * realZoom) / realZoom
                        binding.brushImageView.drawAt(x, y)
                        // The magnifier receives the raw screen point, not the mapped content
                        // point.
                        miniMapView?.showMagnifier(
                            this,
                            event.x,
                            event.y,
                            miniMapSize / 2,
                            false
                        )
                    }
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Setup runs again only when both edges of an axis changed; a change to a single edge does
        // not trigger it.
        binding.brushImageView.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if ((left != oldLeft && right != oldRight) || (top != oldTop && bottom != oldBottom)) {
                setupBrushLayout(this)
            }
        }
    }

    fun setBrushMode(brushMode: BrushMode) {
        binding.brushImageView.brushMode = brushMode
        // Restore mode shows the blurred copy behind the brush, and any other mode shows the
        // transparent background instead.
        updateBlurVisibility(brushMode == BrushMode.RESTORE)
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        binding.imgOriginal.setImageBitmap(bitmap)
        binding.imgOriginal.visibility = GONE
        binding.blurBackground.setImageBitmap(bitmap)
        val brushImageView = binding.brushImageView
        brushImageView.setImageBitmap(bitmap)
        // If the brush view has no valid size yet, setup waits for its next layout; the listener
        // is never removed, so it also runs on every later layout.
        if (!brushImageView.isLaidOut || brushImageView.isLayoutRequested) {
            brushImageView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                setupBrushLayout(this)
            }
        } else {
            setupBrushLayout(this)
        }
    }

    fun setMaskBitmap(bitmap: Bitmap) {
        maskBitmap = bitmap
        val brushImageView = binding.brushImageView
        // The same deferral is used here, so the mask is applied again on each later layout of the
        // brush view.
        if (!brushImageView.isLaidOut || brushImageView.isLayoutRequested) {
            brushImageView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                if (view is BrushImageView) {
                    view.setMaskBitmap(bitmap)
                }
            }
        } else {
            binding.brushImageView.setMaskBitmap(bitmap)
        }
    }

    fun setMiniMapView(miniMapImageView: MiniMapImageView) {
        this.miniMapView = miniMapImageView
        // The mini map stays hidden until a moving stroke calls showMagnifier, and ACTION_UP hides
        // it again.
        if (!miniMapImageView.isLaidOut || miniMapImageView.isLayoutRequested) {
            miniMapImageView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                view.visibility = GONE
            }
        } else {
            miniMapImageView.visibility = GONE
        }
    }

    private fun updateBlurVisibility(isVisible: Boolean) {
        binding.blurBackground.isVisible = isVisible
        // The transparent background is shown only outside restore mode, and only when a mask was
        // given and setup has run.
        binding.transparentBackground.isVisible = isVisible.not() && maskBitmap != null && hasMask
    }

    fun setOnBrushChangeListener(onBrushChange: ((Stack<*>, Stack<*>) -> Unit)) {
        binding.brushImageView.setOnBrushChange(onBrushChange)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthModeFromSuper = MeasureSpec.getMode(widthMeasureSpec)
        val heightModeFromSuper = MeasureSpec.getMode(heightMeasureSpec)
        if (widthModeFromSuper == MeasureSpec.UNSPECIFIED || heightModeFromSuper == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException("RemoveBackgroundEditorView must be used with fixed dimensions (e.g. match_parent)")
        }
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(widthSize, heightSize)
        // Children get at-most specs, so the content may be smaller than the view.
        measureChildren(
            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST)
        )
    }

    // Sizes the brush canvas and the transparent background to the image's on-screen bounds
    private fun setupBrushLayout(view: RemoveBackgroundEditorView) {
        val bindw = view.binding
        // Without a drawable nothing is sized, and hasMask stays false.
        if (bindw.brushImageView.drawable != null) {
            val imgSize = RectF().apply { set(bindw.brushImageView.drawable.bounds) }
            val matrix = view.engine.matrix
            val newMatrixBounds = bindw.brushImageView.getImageBounds(matrix)
            // The scratch bitmap is reallocated only when the bounds change, so repeated calls in
            // the same zoom state reuse it.
            val needSetup = bindw.brushImageView.matrixBounds != newMatrixBounds
            bindw.brushImageView.bitmapRectSrc = imgSize
            bindw.brushImageView.matrixBounds = newMatrixBounds
            if (needSetup) {
                // Zero-sized bounds are still stored, so a later call with a real size counts as
                // changed and allocates the bitmap.
                if (bindw.brushImageView.matrixBounds.width().toInt() == 0 || bindw.brushImageView.matrixBounds.height()
                        .toInt() == 0
                ) {
                    Timber.tag("LogService").e(LogTrace(), "Image hasn't been laid out yet")
                } else {
                    bindw.brushImageView.tempBitmap = createBitmap(
                        bindw.brushImageView.matrixBounds.width().toInt(),
                        bindw.brushImageView.matrixBounds.height().toInt()
                    )
                    bindw.brushImageView.tempBitmap?.let {
                        bindw.brushImageView.tempCanvas = Canvas(it)
                    }
                    // The cursor circle is reset to cover the whole scratch bitmap.
                    bindw.brushImageView.cursorCircle.apply {
                        top = 0f
                        left = 0f
                        right = bindw.brushImageView.matrixBounds.width()
                        bottom = bindw.brushImageView.matrixBounds.height()
                    }
                }
            }
            bindw.brushImageView.invalidate()
            (bindw.transparentBackground.layoutParams as FrameLayout.LayoutParams).apply {
                width = newMatrixBounds.width().toInt()
                height = newMatrixBounds.height().toInt()
                bindw.transparentBackground.layoutParams = this
            }
            view.hasMask = true
            view.updateBlurVisibility(bindw.brushImageView.brushMode == BrushMode.RESTORE)
        }
    }
}
