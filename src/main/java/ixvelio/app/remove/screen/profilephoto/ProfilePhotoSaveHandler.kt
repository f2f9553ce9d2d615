/*
 * Handles the save click by building a save request from the activity and logging its color and
 * size. It then processes the photo at once, opens the daily limit sheet for passport_maker, or
 * runs a save action behind the download dialog. Nothing happens when no request can be built.
 */
package ixvelio.app.remove.screen.profilephoto

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import androidx.core.os.bundleOf
import app.dailylimit.DailyLimitBottomSheet

class ProfilePhotoSaveHandler(private val activity: ProfilePhotoActivity) :
    Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {

        val info = ProfilePhotoActivity.createSaveRequest(activity)
        if (info != null) {
            val bundle = bundleOf(
                "color" to info.colorHex,
                "size" to info.ratio.text
            )
            Firebase.analytics.logEvent("PROFILE_PHOTO_CLICK_SAVE_IMAGE", bundle)
            // When this check passes, both the limit check and the dialog are skipped.
            if (com.facebook.internal.y_2.K()) {
                activity.viewModel.processPhoto(info, SingleFaceState.SAVE)
            } else if (activity.viewModel.isLimitReached("passport_maker")) {
                DailyLimitBottomSheet.show(activity.supportFragmentManager, "passport_maker")
            } else {
                ProfilePhotoActivity.showDownloadDialogOrRun(activity, ProfilePhotoSaveAction(activity,info,0))
            }
        }
        return Unit
    }
}
