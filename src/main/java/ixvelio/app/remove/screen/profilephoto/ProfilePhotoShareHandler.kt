/*
 * Handles the share click by building the current request. It shares at once when the view model
 * already holds a photo for that request, and otherwise runs a share action behind the download
 * dialog. Color and size are logged in either case.
 */
package ixvelio.app.remove.screen.profilephoto

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import androidx.core.os.bundleOf

class ProfilePhotoShareHandler(private val activity: ProfilePhotoActivity) :
    Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {

        val info = ProfilePhotoActivity.createSaveRequest(activity)
        if (info != null) {
            // An already processed photo is shared directly
            val showPopup =
                activity.viewModel.photoInfos.find { it.photoInfo == info } != null
            if (showPopup) {
                activity.viewModel.sharePhoto(info)
            } else {
                ProfilePhotoActivity.showDownloadDialogOrRun(activity, ProfilePhotoSaveAction(activity,info,1))
            }
            // Logged after sharing starts, whereas the save handler logs before it acts.
            val bundle = bundleOf(
                "color" to info.colorHex,
                "size" to info.ratio.text
            )
            Firebase.analytics.logEvent("PROFILE_PHOTO_CLICK_SHARE_IMAGE", bundle)
        }
        return Unit
    }
}
