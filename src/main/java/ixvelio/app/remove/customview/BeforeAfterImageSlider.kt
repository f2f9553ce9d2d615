/*
 * Shows a before image and an after image stacked in a zoom layout, with a seekbar whose thumb
 * splits them: the after layer is clipped from the left and the before layer from the right at the
 * same point. setBeforeImage resets state, stops listening to the zoom engine, loads the before
 * image with Coil and records its pixel size. setAfterImage stores the after path and, once the
 * view has a width, starts a ClipImageTask for it. Each engine update re-centers narrow content,
 * resizes the layers and seekbar, and replaces the running clip job, so loadJob holds only the
 * latest one.
 */
package ixvelio.app.remove.customview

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
import coil.imageLoader
import coil.request.ImageRequest
import com.otaliastudios.zoom.ZoomEngine
import timber.log.Timber
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.overlay.AudioTimestampException
import app.overlay.ClipImageTask
import app.overlay.Slider as SliderCallback
import overlay.SliderListener
import ixvelio.app.remove.databinding.ImageSliderLayoutBinding

class BeforeAfterImageSlider(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), SliderCallback, ZoomEngine.Listener {
    /**
     * Only gates the size read in setBeforeImage; once cleared on detach, later before images
     * leave imageSize unchanged.
     */
    private var sizeCache: ImageProcessor? = ImageProcessor(context)
    private var afterImagePath: String? = null
    private var beforeImagePath: String? = null
    /**
     * Cleared by setBeforeImage; public so other code can read or set it.
     */
    @JvmField var isBeforeLoaded = false
    /**
     * The running clip job; cancelled before each replacement and whenever a new before image is
     * set.
     */
    private var loadJob: Job? = null
    /**
     * Width and height of the before image from ImageProcessor.readImageSize; stays (0, 0) until a
     * read succeeds.
     */
    private var imageSize = Pair(0, 0)
    /**
     * When true, setBeforeImage zooms to the minimum and pans to the origin without animation.
     */
    var resetZoom = true

    var listener: SliderListener? = null
    @JvmField val binding = ImageSliderLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Min and max zoom are both 1, so the engine only pans; horizontal overscroll is off,
        // vertical is on.
        binding.zoomLayout.setMinZoom(1f)
        binding.zoomLayout.setMaxZoom(1f)
        binding.zoomLayout.setOverScrollHorizontal(false)
        binding.zoomLayout.setOverScrollVertical(true)
        binding.zoomLayout.setOverPinchable(true)
        binding.zoomLayout.setAllowFlingInOverscroll(false)
        binding.zoomLayout.setOverPinchable(false)
        binding.zoomLayout.setOneFingerScrollEnabled(true)
        // Registering here makes onUpdate run on every matrix change until setBeforeImage removes
        // it.
        binding.zoomLayout.engine.addListener(this)
    }

    /**
     * Loads the file with Coil into afterPlaceholder; setBeforeImage hides that view again.
     */
    fun setPlaceholder(file: String) {
        val placeholderView = binding.afterPlaceholder
        val imageFile = File(file)
        val imageLoader = placeholderView.context.imageLoader
        val request = ImageRequest.Builder(placeholderView.context)
            .data(imageFile)
            .target(placeholderView)
        imageLoader.enqueue(request.build())
    }

    override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
        // Nothing is shifted or clipped until both a before and an after path are set.
        afterImagePath ?: return
        beforeImagePath ?: return

        val currentL = engine.computeHorizontalScrollOffset()
        val currentW = engine.computeHorizontalScrollRange()
        // oL is the scroll offset the content has when centered, e.g. width 1080 and range 900
        // give -90; offset -60 then shifts the layers by -30, offset -120 by +30.
        val oL = -(measuredWidth - currentW) / 2

        if (oL != currentL && currentW <= measuredWidth) {
            val loadTaskLog = "overfling to the ${if (oL < currentL) "left" else "right"} $currentL $oL "
            Timber.tag("LogService").d(loadTaskLog)
            if (oL < currentL) {
                binding.flBefore.translationX = (oL - currentL).toFloat()
                binding.flAfter.translationX = (oL - currentL).toFloat()
                // The thumb is shifted from the divider's place so it moves along with the layers
                // instead of jumping back to an absolute place.
                binding.viewThumb.translationX = binding.seekbarDivider.translationX + (oL - currentL).toFloat()
            } else {
                binding.flBefore.translationX = (abs(currentL - oL)).toFloat()
                binding.flAfter.translationX = (abs(currentL - oL)).toFloat()
                binding.viewThumb.translationX = binding.seekbarDivider.translationX + abs(currentL - oL)
            }
        } else {
            // Content wider than the view, or already centered, needs no shift; the thumb keeps
            // its place.
            binding.flBefore.translationX = 0f
            binding.flAfter.translationX = 0f
        }

        updateSeekbarWidth(engine)

        // Cancelling first keeps a slower earlier clip from landing after the one for the current
        // scroll position.
        loadJob?.cancel(null)
        val clipTask = ClipImageTask(
            binding.afterImageViewId, binding.seekbar, engine.computeHorizontalScrollOffset(),
            computeHorizontalScrollRange(), engine.computeHorizontalScrollRange(), this
        )
        // Read into a local so the coroutine keeps this path even if setBeforeImage nulls the
        // field.
        val path = afterImagePath!!
        loadJob = clipTask.launch {
            clipTask.loadClippedImage(path)
        }

        updateImageLayout(engine)
    }

    override fun onIdle(engine: ZoomEngine) {
    }

    /**
     * value runs from 0 to seekbar.max; e.g. width 1080, seekbar 900, max 100, value 50 puts the
     * thumb at 90 + 450 = 540 and both clip edges at half of flAfter's width.
     */
    fun updateSliderPosition(value: Int) {
        val offset = (measuredWidth - binding.seekbar.measuredWidth) / 2
        binding.viewThumb.translationX = (offset) + (binding.seekbar.measuredWidth * value / binding.seekbar.max).toFloat()
        binding.seekbarDivider.translationX = binding.viewThumb.translationX
        val rect = Rect()
        binding.flAfter.getDrawingRect(rect)
        val newRect = Rect(rect)
        newRect.left = rect.width() * value / binding.seekbar.max
        binding.flAfter.clipBounds = newRect
        val containerRect = Rect()
        binding.flBefore.getDrawingRect(containerRect)
        val containerNewRect = Rect(containerRect)
        // The before clip also uses flAfter's width, so both layers split at one x.
        containerNewRect.right = rect.width() * value / binding.seekbar.max
        binding.flBefore.clipBounds = containerNewRect
    }

    /**
     * Load after image
     */
    fun setAfterImage(imageFile: String, missedAfterImage: Boolean = false) {
        afterImagePath = imageFile
        val width = computeHorizontalScrollRange()
        // A width of 0 means the view has no layout yet.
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
            // Any other unlaid-out call logs and tells the listener the load failed.
            Timber.e(AudioTimestampException())
            listener?.onLoadFailed()
            return
        }
        binding.afterImageViewId.visibility = View.VISIBLE
        binding.groupSlider.visibility = View.VISIBLE
        // If the size can't be read the method returns with the after views already visible and no
        // clip started.
        val size = ImageProcessor.readImageSize(imageFile) ?: return

        // Integer division; imageSize stays (0, 0) until a before image's size is read, and then
        // the scale is 0.
        val currentScaleEncode = if (imageSize.first == 0) 0 else size.first / imageSize.first

        val offset = binding.zoomLayout.engine.computeHorizontalScrollOffset()

        loadJob?.cancel(null)
        val clipTask = ClipImageTask(
            binding.afterImageViewId, binding.seekbar, binding.zoomLayout.engine.computeHorizontalScrollOffset(),
            computeHorizontalScrollRange(),
            binding.zoomLayout.engine.computeHorizontalScrollRange(),
            this,
        )
        loadJob = clipTask.launch {
            clipTask.loadClippedImage(imageFile)
        }
    }

    /**
     * translationY equals the vertical scroll offset when it is zero or positive and 0 otherwise,
     * e.g. 40 gives 40 and -40 gives 0.
     */
    fun updateImageLayout(engine: ZoomEngine) {
        val toolbarVerticalOffset = -engine.computeVerticalScrollOffset()
        val processedOffset =
            if (toolbarVerticalOffset > 0) 0 else abs(toolbarVerticalOffset)
        binding.flAfter.translationY = processedOffset.toFloat()
        binding.flBefore.translationY = processedOffset.toFloat()

        // A negative horizontal offset means the content is narrower than the view, so the layer
        // takes the scroll range as width; otherwise it fills the parent.
        binding.flAfter.updateLayoutParams<ConstraintLayout.LayoutParams> {
            if (engine.computeHorizontalScrollOffset() >= 0) {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
            } else {
                width = engine.computeHorizontalScrollRange()
            }
        }
        binding.flBefore.updateLayoutParams<ConstraintLayout.LayoutParams> {
            if (engine.computeHorizontalScrollOffset() < 0) {
                width = engine.computeHorizontalScrollRange()

            } else {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * Follows the same width rule as the image layers so the thumb's range matches the visible
     * content.
     */
    fun updateSeekbarWidth(engine: ZoomEngine) {
        val bar = binding.seekbar
        bar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            if (engine.computeHorizontalScrollOffset() < 0) {
                width = engine.computeHorizontalScrollRange()

            } else {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
        }
        postDelayed(200) {
            // Reapplying the current progress after the 200 ms layout delay recalculates the
            // thumb and clips for the new seekbar width.
            updateSliderPosition(binding.seekbar.progress)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Later setBeforeImage calls skip the size read, keeping the previous imageSize.
        sizeCache = null
    }

    /**
     * Load original image
     */
    fun setBeforeImage(file: String) {
        // The path is stored before the listener is removed and the after path cleared, so
        // onUpdate can't clip for the old pair.
        beforeImagePath = file
        isBeforeLoaded = false
        // The slider stops listening to the engine while the new before image loads, so pan
        // callbacks cannot clip against a stale after path; ClipImageLoader adds it back once the
        // next after image's clip has loaded (isBeforeLoaded is false until then).
        binding.zoomLayout.engine.removeListener(this)
        afterImagePath = null
        loadJob?.cancel(null)

        // Reset without animation so the new image starts unzoomed at the origin.
        if (resetZoom) {
            binding.zoomLayout.apply {
                val zoomEngine = engine
                zoomEngine.zoomTo(zoomEngine.getMinZoom() * 1f, false)
                engine.panTo(0f, 0f, false)
            }
        }
        // The after view and slider stay hidden until setAfterImage shows them.
        binding.afterPlaceholder.visibility = View.GONE
        binding.afterImageViewId.visibility = View.INVISIBLE
        binding.groupSlider.visibility = View.GONE
        val beforeView = binding.beforeImageViewId
        val imageFile = File(file)
        val imageLoader = beforeView.context.imageLoader
        val request = ImageRequest.Builder(beforeView.context)
            .data(imageFile)
            .target(beforeView)
        imageLoader.enqueue(request.build())
        // A failed read leaves imageSize at its previous value.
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
