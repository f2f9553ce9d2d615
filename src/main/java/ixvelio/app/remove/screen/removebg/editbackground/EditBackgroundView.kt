package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.remove.erase.ResourceProvider
import app.transform.ObjectInfo

/**
 * The background editor's `mainImageView` (missing from the tree; written from EditBackgroundUiHandler's calls): the
 * cut-out over the chosen colour (at its opacity) or photo (at its blur, placed by the background's ObjectInfo),
 * composed as ResourceProvider composes the saved image; `objectLayerView` keeps the cut-out's ObjectInfo.
 */
class EditBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val resourceProvider = ResourceProvider(context)
    private var cutout: Bitmap? = null
    val objectLayerView = this
    var transformInfo: ObjectInfo? = null
        private set

    fun setInitialImageBitmap(bitmap: Bitmap) {
        cutout = bitmap
        setImageBitmap(bitmap)
    }

    fun setColorBackground(color: Any?, opacity: Float) {
        cutout?.let { setImageBitmap(resourceProvider.composeColorBackground(it, color as String, opacity)) }
    }

    fun setPhotoBackground(url: Any?, blur: Float, info: ObjectInfo) {
        cutout?.let { setImageBitmap(resourceProvider.composePhotoBackground(url as String, it, info, blur)) }
    }

    fun setTransformInfo(info: ObjectInfo) {
        transformInfo = info
    }
}
