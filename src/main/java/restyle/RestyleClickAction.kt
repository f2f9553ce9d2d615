/*
 * Handles the restyle screen's click actions as a plain () -> Unit callback. Action 0 logs a
 * back-confirmation event and finishes the activity. Any other action logs a save click tagged
 * with the current style, then saves, opens the tier dialog or opens the download dialog. The
 * choice depends on the view model's state read at click time.
 */
package restyle

import android.os.Bundle
import androidx.core.os.bundleOf
import com.facebook.internal.y_2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.dailylimit.TierSelectDialogFragment
import dialog.DownloadEnhanceImageFragment
import ixvelio.app.remove.screen.restyle.RestyleActivity

class RestyleClickAction(
    val actionId: Int,
    val activity: RestyleActivity,
) : () -> Unit {
    override fun invoke() {
        // Only actionId 0 is special; every other value takes the save path.
        when (actionId) {
            0 -> {
                val bundle = bundleOf("session_id" to "")
                Firebase.analytics.logEvent("POPUP_BACK_CLICK_OK", bundle)
                activity.finish()
            }

            else -> {
                // The state is a snapshot of uiStateFlow.value, so the logged style is whatever
                // was selected when the click happened.
                val currentState =
                    activity
                        .viewModel
                        .uiStateFlow
                        .value
                val style = currentState.selectedStyle
                val bundle = Bundle()
                bundle.putAll(bundleOf("style_id" to style))
                Firebase.analytics.logEvent("EDITOR_RESTYLE_CLICK_SAVE", bundle)
                // Branches are checked in order: a true y_2.K() saves at once, and the limit check
                // runs before isSaved, so a reached limit shows the tier dialog even for a saved
                // image.
                when {
                    y_2.K() -> activity.viewModel.saveImage()
                    activity.viewModel.isLimitReached("restyle") -> {
                        TierSelectDialogFragment.Companion.show(activity.supportFragmentManager, "restyle")
                    }

                    activity.viewModel.isSaved -> {
                        activity.viewModel.saveImage()
                    }

                    else -> {
                        DownloadEnhanceImageFragment
                            .newInstance("restyle")
                            .show(activity.supportFragmentManager, "DownloadEnhanceImageFragment")
                    }
                }
            }
        }
    }
}
