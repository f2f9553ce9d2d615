package save

import android.net.Uri

/** An image the app saved to the gallery. */
data class SaveResult(val uri: Uri)
