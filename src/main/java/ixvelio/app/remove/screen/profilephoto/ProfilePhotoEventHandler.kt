/*
 * Dispatches one callback per action code fixed at construction: 0 recolors the background, 1
 * handles save or share states, 2 toggles the retry layout, 3 updates the usage counter, 4 goes
 * back, and any other code processes the image. Each branch casts its argument to the type its
 * code expects, so a mismatched value throws ClassCastException.
 */
package ixvelio.app.remove.screen.profilephoto

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf

class ProfilePhotoEventHandler(private val activity: ProfilePhotoActivity, private val action: Int) :
    Function1<Any?, Any?> {
    fun onItemClick(item: Any?) {
        activity.viewModel.processImage()
    }

    fun onBackPressed(item: Any?) {
        activity.finish()
        val bundle = bundleOf()
        Firebase.analytics.logEvent("PROFILE_PHOTO_CLICK_BACK", bundle)
    }

    override fun invoke(item: Any?): Any? {
        return when (action) {
            0 -> run {
               // Expects a color string that Color.parseColor accepts, such as "#FFFFFF", and the
               // same string is logged as the color.
               val item = item as String
                activity.binding.imBackground.setCardBackgroundColor(Color.parseColor(item))
                val bundle = bundleOf(
                    "color" to item
                )
                Firebase.analytics.logEvent("PROFILE_PHOTO_CLICK_COLOR", bundle)
                Unit
            }
            1 -> run {
                val item = item as FaceSelectionState
                // Only SAVE and SHARE act, and each reports the action as handled to the view
                // model afterwards.
                when (item.state) {
                    SingleFaceState.SAVE -> {
                        activity.showSavedImagePopup(item.image,null,null)
                        activity.viewModel.onActionHandled()
                    }
                    SingleFaceState.SHARE -> {
                        activity.shareImage(item.image?.uri)
                        activity.viewModel.onActionHandled()
                    }

                    else -> {

                    }
                }
            }
            2 -> run {
                val item = item as Boolean
                activity.binding.retryLayout.visibility = if(item) View.VISIBLE else View.GONE
            }
            3 -> run {
                // This cast smart-casts item to Int? for the lines below.
                item as Int?
                if(activity.viewModel.isLimitReached("passport_maker")) {
                    activity.binding.counter.visibility = View.GONE
                    activity.binding.diamond.visibility = View.VISIBLE
                }
                else{

                // A count of 3 shows "3", while null hides the counter and leaves its text empty.
                activity.binding.counter.visibility = if(item == null) View.GONE else View.VISIBLE
                activity.binding.diamond.visibility = View.GONE
                activity.binding.counter.text = item?.toString().orEmpty()
                }
            }

            // Both handlers ignore the view they receive.
            4 -> onBackPressed(item as View)
            else -> onItemClick(item as View)
        }
    }
}
