package gallery

import android.net.Uri

/**
 * A folder of the device's photos as the picker lists it: its bucket name (by which its images are loaded), the title
 * shown, how many images it holds and its newest image as thumbnail.
 */
data class Album(
    @JvmField val name: String,
    @JvmField val title: String,
    @JvmField val count: Int,
    @JvmField val thumbnail: Uri,
)
