/*
 * Starts an edit intent for the given image through the system chooser, or does nothing for a null
 * URI.
 */
package ixvelio.app.remove.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The background editor's Magic Cut banner: hands the photo being edited to an image editor the user picks on the
 * device (the system's chooser over ACTION_EDIT), to cut it there. Without a photo (a sample image) nothing is
 * handed on. (In no file; written from its callers, EditBackgroundLambda and EditBackgroundClickListener.)
 */
class MagicCutLauncher(private val context: Context) {
    fun launch(uri: Uri?) {
        uri ?: return
        // The read grant lets the chosen editor open the content URI it receives.
        val edit = Intent(Intent.ACTION_EDIT).setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(edit, null))
    }
}
