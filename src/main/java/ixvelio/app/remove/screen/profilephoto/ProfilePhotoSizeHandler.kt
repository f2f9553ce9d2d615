/*
 * Takes a ratio picked in the list, applies it to the photo layout and logs its text as the chosen
 * size.
 */
package ixvelio.app.remove.screen.profilephoto

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import androidx.core.os.bundleOf
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio

class ProfilePhotoSizeHandler(private val activity: ProfilePhotoActivity) :
    Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // Only ProfilePhotoRatio values are accepted; any other value throws ClassCastException.
        val item = value as ProfilePhotoRatio
        ProfilePhotoActivity.applyRatioToLayout(activity, item)
        val bundle = bundleOf(
            "size" to item.text
        )
        Firebase.analytics.logEvent("PROFILE_PHOTO_CLICK_SIZE", bundle)
        return Unit
    }
}
