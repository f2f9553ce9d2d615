package ixvelio.app.remove.screen.profilephoto

import analytics.Analytics
import androidx.core.os.bundleOf

class ProfilePhotoShareHandler(private val activity: ProfilePhotoActivity) :
    Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {

        val info = activity.createSaveRequest()
        if (info != null) {
            // An already processed photo is shared directly
            val showPopup =
                activity.viewModel.processedStates.find { it.photoInfo == info } != null
            if (showPopup) {
                activity.viewModel.sharePhoto(info)
            } else {
                // Mode 1 makes the deferred action share rather than save.
                activity.showDownloadDialogOrRun(ProfilePhotoSaveAction(activity,info,1))
            }
            val bundle = bundleOf(
                "color" to info.colorHex,
                "size" to info.ratio.text
            )
            Analytics.getInstance().logger.zzy("PROFILE_PHOTO_CLICK_SHARE_IMAGE", bundle)
        }
        return Unit
    }
}
