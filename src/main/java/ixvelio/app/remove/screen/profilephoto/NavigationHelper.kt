/*
 * Starts the picker for the passport service through a launcher the caller registered, so the new
 * photo arrives in that caller's result callback.
 */
package ixvelio.app.remove.screen.profilephoto

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import navigation.ActivityIntents

/** Takes the passport screen back to the image picker, to try another photo. */
class NavigationHelper(private val activity: Activity) {
    fun launchImagePicker(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(ActivityIntents.createPickerIntent(activity, "passport_maker"))
    }
}
