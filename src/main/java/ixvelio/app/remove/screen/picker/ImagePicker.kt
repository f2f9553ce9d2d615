package ixvelio.app.remove.screen.picker

import android.content.Intent
import android.provider.MediaStore
import app.base.BaseActivity

/**
 * Starts picking a photo for a screen hosted by a BaseActivity (missing from the tree; written from its callers).
 * The result comes back through the activity's gallery launcher.
 */
class ImagePicker(private val activity: BaseActivity) {

    enum class Source { MEDIA_LIBRARY }

    fun launchSelectPhotoFrom(source: Source) {
        when (source) {
            Source.MEDIA_LIBRARY -> activity.galleryLauncher.launch(
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"),
            )
        }
    }
}
