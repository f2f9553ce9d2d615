package navigation

import android.content.Context
import android.content.Intent

object ActivityIntents {
    /** The service a picked image is for, given to the image picker. */
    const val EXTRA_SERVICE = "EXTRA_SERVICE"

    /**
     * The image picker, picking for service. The picker (ixvelio.app.remove.screen.picker.ImagePickerActivity) is
     * another job's screen and not in the build yet, so it is named by its class name.
     */
    fun createPickerIntent(context: Context, service: String): Intent =
        Intent().setClassName(context, "ixvelio.app.remove.screen.picker.ImagePickerActivity")
            .putExtra(EXTRA_SERVICE, service)
}
