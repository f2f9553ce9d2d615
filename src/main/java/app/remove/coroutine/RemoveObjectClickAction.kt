/*
 * Runs one of several no-argument activity actions chosen by kind: tab refresh, revert and back
 * popups that log and then reset or finish, tooltip dismissal, and the save flow. Saving goes
 * straight to a BEST save when K() returns true, else to the daily limit sheet or a tier dialog
 * whose callback is a kind 8 action. Kind 8 may show an ad, then runs kind 7, a HIGH quality save.
 * Unmatched kinds reset the UI state.
 */
package app.remove.coroutine

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import app.dailylimit.DailyLimitBottomSheet
import app.dailylimit.SelectTierDialog
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

// One class for several activity actions; kind selects which one runs.
class RemoveObjectClickAction(
    private val activity: RemoveObjectActivity,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                activity.updateTabUi()
            }

            1 -> {
                Firebase.analytics.logEvent(
                    "POPUP_REVERT_CLICK_REVERT",
                    bundleOf("session_id" to activity.getSessionId())
                )
                val viewModel = activity.getViewModel()
                // ClearStateAction suspends, so it runs in the view model's scope rather than on
                // this click.
                viewModel.viewModelScope.launch {
                    ClearStateAction(viewModel).invoke()
                }
            }

            2 -> {
                Firebase.analytics.logEvent(
                    "POPUP_REVERT_CLICK_CANCEL",
                    bundleOf("session_id" to activity.getSessionId())
                )
            }

            3 -> {
                val viewModel = activity.getViewModel()
                // The first-save event fires only while the badge flag is set, which is then
                // cleared, so it logs once per setting.
                if (viewModel.isIapBadgeShowing) {
                    Firebase.analytics.logEvent(
                        "FIRST_TIME_CLICK_SAVE",
                        bundleOf("session_id" to viewModel.getSessionId())
                    )
                    viewModel.isIapBadgeShowing = false
                }
                // With K() true the limit check is skipped; otherwise the remove_object limit
                // decides between the limit sheet and the tier dialog.
                if (com.facebook.internal.y_2.K()) {
                    activity.getViewModel().saveImage(QualityLevel.BEST)
                } else if (activity.getViewModel().isLimitReached("remove_object")) {
                    DailyLimitBottomSheet.show(
                        activity.supportFragmentManager,
                        "remove_object"
                    )
                } else {
                    val sessionId = activity.getSessionId()
                    val imageId = activity.getViewModel().getImageId()
                    val bundle = Bundle()
                    bundle.putString("session_id", sessionId)
                    bundle.putString("image_id", imageId)
                    bundle.putAll(bundleOf("service_mode" to "remove_object"))
                    Firebase.analytics.logEvent("POPUP_SELECT_TIER_LAUNCH", bundle)
                    SelectTierDialog().apply {
                        val dialogArgs = Bundle()
                        dialogArgs.putSerializable("ARG_SESSION_ID", this@RemoveObjectClickAction.activity.getSessionId())
                        arguments = dialogArgs
                        // The dialog's callback is a kind 8 action, the ad-gated HIGH save.
                        callback = RemoveObjectClickAction(this@RemoveObjectClickAction.activity, 8)
                        pendingAction = { requireActivity().startActivity(PremiumPlanActivity.newIntent(requireActivity(), "select_tier_popup", false)) }
                    }.show(activity.supportFragmentManager, "DownloadImageSelectionFragment")
                }
            }

            4 -> {
                Firebase.analytics.logEvent(
                    "POPUP_BACK_CLICK_OK",
                    bundleOf("session_id" to activity.getSessionId())
                )
                activity.finish()
            }

            5 -> {
                Firebase.analytics.logEvent(
                    "POPUP_BACK_CLICK_CANCEL",
                    bundleOf("session_id" to activity.getSessionId())
                )
            }

            6 -> {
                val flow = activity.getViewModel().uiStateFlow
                // Compare-and-set loop clears the tooltip flag without overwriting a concurrent
                // update.
                while (true) {
                    val current = flow.value
                    val updated = current.copy(shouldShowVelvaVelSettingTooltip = false)
                    if (flow.compareAndSet(current, updated)) break
                }
            }

            7 -> {
                activity.getViewModel().saveImage(QualityLevel.HIGH)
            }

            8 -> {
                val direct = RemoveObjectClickAction(activity, 7)
                val adsManager = activity.adsManager.value
                // The ad result is ignored, so the save runs whatever value is passed.
                val callback: (Boolean?) -> Unit = { direct() }

                // With ads off the save runs at once; with a rewarded ad loaded it runs after that
                // ad; otherwise a rewarded load starts and an interstitial is shown, with the save
                // in its callback.
                if (!adsManager.canShowAds()) {
                    callback.invoke(true)
                } else if (adsManager.rewardedAdDefault.rewardedAd != null) {
                    adsManager.rewardedAdDefault.showAd(activity, callback)
                } else {
                    adsManager.rewardedAdDefault.loadAd()
                    adsManager.interstitialAd.showAd(activity) { callback(true) }
                }
            }

            else -> {
                // Covers every kind outside 0 to 8.
                activity.getViewModel().resetUiState()
            }
        }
    }
}
