package save

import android.net.Uri

/** An image saved to the gallery: its content URI. */
data class SaveResult(@JvmField val uri: Uri)
