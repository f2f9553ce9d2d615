package ixvelio.app.remove.customview

import ah.i_2
import ah.k_2
import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.postDelayed
import androidx.core.view.updateLayoutParams
import app.remove.erase.ImageProcessor
import extensions.runDelayed
import java.io.File
import kc.e_2
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.overlay.AudioTimestampException
import app.overlay.ClipImageTask
import overlay.SliderCallback
import overlay.SliderListener
import q7.g_2
import ixvelio.app.remove.databinding.ImageSliderLayoutBinding
import vq.c_2

/**
 * Shows a before image and an after image stacked, with a seekbar thumb that clips each layer so
 * the divider reveals one side of each; it also listens to the zoom engine so both layers follow
 * its pan.
 */
class BeforeAfterImageSlider(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), SliderCallback, i_2 {
    private var sizeCache: ImageProcessor? = ImageProcessor()
    private var afterImagePath: String? = null
    private var beforeImagePath: String? = null
    private var isBeforeLoaded = false
    private var loadJob: Job? = null
    private var imageSize = Pair(0, 0)
    var resetZoom = true

    var listener: SliderListener? = null
    private val binding = ImageSliderLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Min and max zoom are both 1, so pinching never scales the content; only scrolling and
        // overscroll move it.
        binding.zoomLayout.setMinZoom(1f)
        binding.zoomLayout.setMaxZoom(1f)
        binding.zoomLayout.setOverScrollHorizontal(false)
        binding.zoomLayout.setOverScrollVertical(true)
        binding.zoomLayout.setOverPinchable(true)
        binding.zoomLayout.setAllowFlingInOverscroll(false)
        // This later call overrides the setOverPinchable(true) above, so pinch overscroll ends up
        // disabled.
        binding.zoomLayout.setOverPinchable(false)
        binding.zoomLayout.setOneFingerScrollEnabled(true)
        binding.zoomLayout.engine.b(this)
        binding.zoomLayout.engine.h.j = true
    }

    fun setPlaceholder(file: String) {
        val placeholderView = binding.afterPlaceholder
        val imageFile = File(file)
        val imageLoader = e_2.j(placeholderView.context)
        val request = g_2(placeholderView.context)
        request.c = imageFile
        request.c(placeholderView)
        imageLoader.b(request.a())
    }

    override fun a(engine: k_2, matrix: Matrix?) {
        // Both paths must be set before the layers are shifted or clipped; setBeforeImage clears
        // the after path, so nothing runs until an after image is set again.
        afterImagePath ?: return
        beforeImagePath ?: return

        val currentL = engine.d()
        val currentW = engine.e()
        // Left offset the content would have if centred. Example: view 1080 wide, content 900 wide
        // gives -90; any other value while the content fits means it has been dragged past centre.
        val oL = -(measuredWidth - currentW) / 2

        if (oL != currentL && currentW <= measuredWidth) {
            val loadTaskLog = "overfling to the ${if (oL < currentL) "left" else "right"} $currentL $oL "
            val logger = c_2.a
            logger.j("LogService")
            logger.a(loadTaskLog)
            if (oL < currentL) {
                binding.flBefore.translationX = (oL - currentL).toFloat()
                binding.flAfter.translationX = (oL - currentL).toFloat()
                // The thumb is shifted by += so it moves along with the layers instead of jumping
                // back to an absolute place.
                binding.viewThumb.translationX += (oL - currentL).toFloat()
            } else {
                binding.flBefore.translationX = (abs(currentL - oL)).toFloat()
                binding.flAfter.translationX = (abs(currentL - oL)).toFloat()
                binding.viewThumb.translationX += abs(currentL - oL)
            }
        } else {
            binding.flBefore.translationX = 0f
            binding.flAfter.translationX = 0f
        }

        updateSeekbarWidth(engine)

        // Any earlier clip load is cancelled so an older result cannot overwrite the clip for the
        // newer pan position.
        loadJob?.cancel(null)
        val clipTask = ClipImageTask(
            binding.afterImageViewId, binding.seekbar, engine.d(),
            computeHorizontalScrollRange(), engine.e(), this
        )
        val path = afterImagePath!!
        loadJob = clipTask.launch {
            clipTask.loadClippedImage(path)
        }

        updateImageLayout(engine)
    }

    override fun b(engine: k_2) {
    }

    fun updateSliderPosition(value: Int) {
        val offset = (measuredWidth - binding.seekbar.measuredWidth) / 2
        // The thumb starts at the seekbar's left edge inside this view. Example: view 1080, bar
        // 900, max 100, value 50 gives 90 + 450 = 540.
        binding.viewThumb.translationX = (offset) + (binding.seekbar.measuredWidth * value / binding.seekbar.max).toFloat()
        binding.seekbarDivider.translationX = binding.viewThumb.translationX
        val rect = Rect()
        binding.flAfter.getDrawingRect(rect)
        val newRect = Rect(rect)
        // The after layer keeps only the part right of the divider and the before layer only the
        // part left of it, both measured from the after layer's width so the two edges meet.
        newRect.left = rect.width() * value / binding.seekbar.max
        binding.flAfter.clipBounds = newRect
        val containerRect = Rect()
        binding.flBefore.getDrawingRect(containerRect)
        val containerNewRect = Rect(containerRect)
        containerNewRect.right = rect.width() * value / binding.seekbar.max
        binding.flBefore.clipBounds = containerNewRect
    }

    /**
     * Load after image
     */
    fun setAfterImage(imageFile: String, missedAfterImage: Boolean = false) {
        afterImagePath = imageFile
        val width = computeHorizontalScrollRange()
        // A scroll range of 0 means the view has no size yet, so no scale can be worked out.
        if (width == 0) {
            //view not laid out yet
            if (missedAfterImage && !beforeImagePath.isNullOrEmpty()) {
                setBeforeImage(beforeImagePath.orEmpty())
                //wait before image loaded to get correct scale size
                runDelayed(1000L) {
                    setAfterImage(imageFile)
                }
                return
            }
            c_2.a.g(AudioTimestampException())
            listener?.onLoadFailed()
            return
        }
        binding.afterImageViewId.visibility = View.VISIBLE
        binding.groupSlider.visibility = View.VISIBLE
        val size = ImageProcessor.readImageSize(imageFile) ?: return

        // Integer division; imageSize stays (0, 0) until a before image's size is read, and then
        // this throws.
        val currentScaleEncode = size.first / imageSize.first

        val offset = binding.zoomLayout.engine.d()

        loadJob?.cancel(null)
        val clipTask = ClipImageTask(
            binding.afterImageViewId, binding.seekbar, binding.zoomLayout.engine.d(),
            computeHorizontalScrollRange(),
            binding.zoomLayout.engine.e(),
            this,
        )
        loadJob = clipTask.launch {
            clipTask.loadClippedImage(imageFile)
        }
    }

    private fun updateImageLayout(engine: k_2) {
        // Only a negative top (content pushed down) moves the layers down; a positive one leaves
        // them at 0.
        val toolbarVerticalOffset = (-engine.i.e.top).toInt()
        val processedOffset =
            if (toolbarVerticalOffset > 0) 0 else abs(toolbarVerticalOffset)
        binding.flAfter.translationY = processedOffset.toFloat()
        binding.flBefore.translationY = processedOffset.toFloat()

        binding.flAfter.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // When the content starts left of the view (d() < 0), the layers take the content
            // width instead of filling the parent, so they line up with the panned image.
            if (engine.d() >= 0) {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
            } else {
                width = engine.e()
            }
        }
        binding.flBefore.updateLayoutParams<ConstraintLayout.LayoutParams> {
            if (engine.d() < 0) {
                width = engine.e()

            } else {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
        }
    }

    private fun updateSeekbarWidth(engine: k_2) {
        val bar = binding.seekbar
        bar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            if (engine.d() < 0) {
                width = engine.e()

            } else {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
        }
        postDelayed(200) {
            // Setting 1 then 0 after the 200 ms layout delay makes sure the position really
            // changes, so the thumb and clips are recalculated for the new seekbar width.
            updateSliderPosition(1)
            updateSliderPosition(0)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sizeCache = null
    }

    /**
     * Load original image
     */
    fun setBeforeImage(file: String) {
        beforeImagePath = file
        isBeforeLoaded = false
        // The slider stops listening to the engine while the new before image loads, so pan
        // callbacks cannot clip against a stale after path.
        binding.zoomLayout.engine.e.c.remove(this)
        afterImagePath = null
        loadJob?.cancel(null)

        // Zoom goes back to its base level and the pan to the start unless resetZoom is false.
        if (resetZoom) {
            binding.zoomLayout.apply {
                val zoomEngine = engine
                zoomEngine.g(zoomEngine.h.d * 1f, false)
                getEngine().k(1f, 0)
            }
        }
        binding.afterPlaceholder.visibility = View.GONE
        binding.afterImageViewId.visibility = View.INVISIBLE
        binding.groupSlider.visibility = View.GONE
        val beforeView = binding.beforeImageViewId
        val imageFile = File(file)
        val imageLoader = e_2.j(beforeView.context)
        val request = g_2(beforeView.context)
        request.c = imageFile
        request.c(beforeView)
        imageLoader.b(request.a())
        // sizeCache is only cleared on detach, so a detached view skips reading the size.
        if (sizeCache != null) {
            ImageProcessor.readImageSize(
                file
            )?.let {
                imageSize = it
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
