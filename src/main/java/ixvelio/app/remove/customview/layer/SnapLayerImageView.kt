/*
 * Sizes itself to its bitmap's aspect ratio, so that translations saved relative to one size can
 * be replayed at another: setTransformInfo scales them by the ratio of the current size to the
 * saved one. For this to hold, setImageBitmap must trigger a fresh measure.
 */
package ixvelio.app.remove.customview.layer

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.transform.LayerTouchListener
import app.transform.ObjectInfo
import app.transform.SnapLayerListener
import app.transform.TapGestureListener
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A movable image layer: one finger drags it, two scale and turn it (LayerTouchListener); a tap shows its dashed
 * boundary (TapGestureListener kind 0) and a lift tells [listener]. It takes its image's shape within the space its
 * parent gives it, so its transform relative to its size ([transformInfo]) is the image's. (In no file; written from
 * its callers: TapGestureListener, ResetTransformContinuation, EditBackgroundUiHandler.)
 */
class SnapLayerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * FIT_XY would stretch the image, but onMeasure already matches the bitmap's shape, so nothing
     * distorts.
     */
    @JvmField val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
    @JvmField val boundaryView: View = SnapBoundaryView(context).apply { visibility = GONE }
    var listener: SnapLayerListener? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added second, so the boundary draws over the image.
        addView(boundaryView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Scale, turn, drag and pinch within 0.2..10; no handles and no per-move callback, the lift's only.
        setOnTouchListener(LayerTouchListener(context, TapGestureListener(this, 0), null, null, { listener?.onTransformEnd() }, null, 4076))
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
        // onMeasure depends on the drawable's size, so a new bitmap needs a new measure.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val image = imageView.drawable
        // With no drawable or no intrinsic size, this falls back to plain FrameLayout measuring.
        if (image == null || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: 1000x800 offered and a 2000x1000 image gives scale min(0.5, 0.8) = 0.5, so the
        // view measures 1000x500.
        val scale = min(MeasureSpec.getSize(widthMeasureSpec).toFloat() / image.intrinsicWidth, MeasureSpec.getSize(heightMeasureSpec).toFloat() / image.intrinsicHeight)
        super.onMeasure(MeasureSpec.makeMeasureSpec((image.intrinsicWidth * scale).roundToInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec((image.intrinsicHeight * scale).roundToInt(), MeasureSpec.EXACTLY))
    }

    /** The layer's rotation, scale and translation, the translation relative to its size. */
    val transformInfo: ObjectInfo
        get() = ObjectInfo(rotation, scaleX, translationX, translationY, width.toFloat(), height.toFloat())

    fun setTransformInfo(info: ObjectInfo) {
        rotation = info.rotation
        scaleX = info.scale
        // Both axes get the same factor, which keeps the aspect ratio.
        scaleY = info.scale
        // Example: 100 saved at content width 500, now 1000 wide, gives 200. Before layout (width
        // 0) the raw value is used.
        translationX = if (width > 0) info.translateX * width / info.contentWidth else info.translateX
        translationY = if (height > 0) info.translateY * height / info.contentHeight else info.translateY
    }
}
