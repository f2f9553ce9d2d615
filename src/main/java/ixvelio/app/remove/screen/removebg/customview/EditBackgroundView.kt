/*
 * A FrameLayout with two children: a full-size ImageView for the background and, centred above it,
 * a SnapLayerImageView holding the cut-out. setInitialImageBitmap must come first. It stores the
 * cut-out, whose size the background setters use for a blank bitmap, and before it those setters
 * do nothing. Each new background replaces the ImageView's bitmap with one composed by
 * ResourceProvider. Every touch on the frame goes to a GestureDetector driving TapGestureListener,
 * and the frame consumes all touches it receives.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import app.remove.erase.ResourceProvider
import app.transform.ObjectInfo
import app.transform.TapGestureListener
import ixvelio.app.remove.customview.layer.SnapLayerImageView

/**
 * The background editor's `mainImageView` (missing from the tree; written from EditBackgroundUiHandler's and
 * TapGestureListener's calls): the chosen colour (at its opacity) or photo (at its blur, placed by the background's
 * ObjectInfo), composed as ResourceProvider composes the saved image, under the cut-out as a movable layer
 * (`objectLayerView`, whose ObjectInfo the save applies); a tap beside the layer hides its boundary.
 */
class EditBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The two layers, as TapGestureListener reads them. */
    class Layers(@JvmField val backgroundView: ImageView, @JvmField val layerView: SnapLayerImageView)

    @JvmField
    val binding = Layers(ImageView(context), SnapLayerImageView(context))
    val objectLayerView: SnapLayerImageView get() = binding.layerView
    private val resourceProvider = ResourceProvider(context)
    /**
     * The detector reports taps to TapGestureListener, which gets this view.
     */
    private val tapDetector = GestureDetector(context, TapGestureListener(this, 2))
    private var cutout: Bitmap? = null

    init {
        addView(binding.backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(binding.layerView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true, including for the down event, keeps the rest of each gesture coming to
        // this view.
        tapDetector.onTouchEvent(event)
        return true
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        cutout = bitmap
        objectLayerView.setImageBitmap(bitmap)
    }

    /** The background alone: composed under a clear image of the cut-out's size. */
    private fun blank() = cutout?.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888) }

    fun setColorBackground(color: Any?, opacity: Float) {
        // color must be a String, or the cast throws.
        blank()?.let { binding.backgroundView.setImageBitmap(resourceProvider.composeColorBackground(it, color as String, opacity)) }
    }

    fun setPhotoBackground(url: Any?, blur: Float, info: ObjectInfo) {
        // url must be a String, or the cast throws. info places the photo, and blur is passed
        // through to the composer.
        blank()?.let { binding.backgroundView.setImageBitmap(resourceProvider.composePhotoBackground(url as String, it, info, blur)) }
    }
}
