package gallerymodel

import android.net.Uri

/** One photo of the device's MediaStore: its folder (bucket) name, content uri and when it was added. */
data class GalleryImage(
    val folderName: String,
    val uri: Uri,
    val createdAt: Long,
)
