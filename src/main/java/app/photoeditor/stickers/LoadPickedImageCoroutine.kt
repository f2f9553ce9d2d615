/*
 * Reads the image Uri from the activity and passes it to the editor view model through
 * setImageUri.
 */
package app.photoeditor.stickers

import ixvelio.app.remove.screen.photoeditor.EditorActivity

internal suspend fun loadPickedImage(activity: EditorActivity) {
    val uri = activity.obtainImageUri()
    val editor = activity.getEditorViewModel()
    editor.setImageUri(uri)
}
