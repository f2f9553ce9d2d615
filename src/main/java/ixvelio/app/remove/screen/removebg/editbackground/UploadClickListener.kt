/*
 * A fun interface, so a Kotlin lambda can stand in for its single upload action.
 */
package ixvelio.app.remove.screen.removebg.editbackground

/** The background editor's "upload a photo" action (ImagePickerLauncher). (In no file; written from its implementer.) */
fun interface UploadClickListener {
    fun onUploadClick()
}
