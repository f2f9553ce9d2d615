/*
 * Handles the enhance screen's clicks, chosen by index: 0 closes the activity, 1 hides the unlock
 * view, and any other value is the save action. Saving first logs an analytics event describing
 * the current selection, then either starts observing at once, shows the daily-limit sheet, or
 * opens the download dialog.
 */
package app.enhance

import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.View
import app.dailylimit.DailyLimitBottomSheet
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dialog.DownloadEnhanceImageFragment
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class EnhanceImageAction(
    val activity: EnhanceImageActivity,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> activity.finish()
            1 -> activity.binding!!.vUnlockPro.visibility = View.GONE
            else -> {
                Firebase.analytics.logEvent("EDITOR_ENHANCE_CLICK_SAVE", Bundle())
                val selection = activity.viewModel.editState
                if (selection is NoFaceSelected) {
                    // Whole image: log every recommended face together with the chosen model
                    val faceModels = (activity.viewModel.sizeState.value.faces as List<FaceItem>)
                        .filter { it.selectable }
                        .map { Pair(it.id, activity.viewModel.selectedIndex) }
                        .toList()
                    // joinToString with "," and brackets turns selectable faces 3 and 5 with
                    // selectedIndex 1 into "[(3, 1),(5, 1)]".
                    val bundle = Bundle()
                    bundle.putAll(
                        bundleOf(
                            Pair("face_models", faceModels.joinToString(",", "[", "]")),
                        ),
                    )
                    Firebase.analytics.logEvent("EDITOR_ENHANCE_SAVE_IMAGE", bundle)
                } else if (selection is FaceId) {
                    val faceId = selection.id
                    val model = activity.viewModel.selectedIndex
                    val bundle = Bundle()
                    bundle.putAll(
                        bundleOf(
                            Pair("face_id", faceId),
                            Pair("model", model),
                        ),
                    )
                    Firebase.analytics.logEvent("EDITOR_ENHANCE_SAVE_FACE", bundle)
                }
                // When y_2.K() is true, observing starts with no limit check; otherwise the
                // "enhance_image" daily limit decides between the limit sheet and the download
                // dialog.
                if (com.facebook.internal.y_2.K()) {
                    activity.viewModel.startObserving()
                } else if (activity.viewModel.isLimitReached("enhance_image")) {
                    DailyLimitBottomSheet().apply { arguments = bundleOf("service" to "enhance_image") }.show(activity.supportFragmentManager, "DailyLimitBottomSheet")
                } else {
                    DownloadEnhanceImageFragment.newInstance("enhance_image")
                        .show(activity.supportFragmentManager, "DownloadEnhanceImageFragment")
                }
            }
        }
    }
}
