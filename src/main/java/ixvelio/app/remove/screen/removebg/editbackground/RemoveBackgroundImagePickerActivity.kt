/*
 * Changes the base picker's selection: when started with SHOULD_SEND_RESULT set to true, the
 * chosen Uri goes back as RESULT_OK and the activity finishes. Without that extra, the base picker
 * handles the choice.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ixvelio.app.remove.screen.picker.ImagePickerActivity

/**
 * The image picker for a background photo (ImagePickerLauncher opens it with SHOULD_SEND_RESULT): the chosen photo
 * goes back to the background editor as the result's data, instead of being prepared for a service. (Missing from the
 * tree; written from its caller.)
 */
class RemoveBackgroundImagePickerActivity : ImagePickerActivity() {
    override fun onImageSelected(uri: Uri) {
        if (!intent.getBooleanExtra("SHOULD_SEND_RESULT", false)) return super.onImageSelected(uri)
        // The read-grant flag lets the caller open a content Uri it had no access to before.
        setResult(Activity.RESULT_OK, Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        finish()
    }
}
