/*
 * Handles results for a DailyLimitBottomSheet, with opIndex choosing the branch. For index 0 the
 * result is a measured View, and the sheet is expanded with its peek height set to that view's
 * height. For any other index the result is a Boolean. True launches a counter update, shows a
 * success snackbar with the earned count and dismisses the sheet. False only shows a warning
 * snackbar.
 */
package app.dailylimit

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.overlay.MessageConfig
import app.overlay.SnackBar
import app.overlay.ToastType
import app.remove.erase.RemoteConfigManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.R
import kotlinx.coroutines.launch

class SheetActionCallback(
    val sheet: DailyLimitBottomSheet,
    val opIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (opIndex) {
            0 -> {
                // The cast throws ClassCastException if the result is not a View.
                val view = result as View
                val dialog = sheet.getDialog()
                // design_bottom_sheet is the Material frame that holds the sheet content; if the
                // dialog or the frame is missing, nothing happens.
                dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // Peek height matches the view's measured height; for example, a view measured
                    // at 600px peeks 600px when collapsed.
                    behavior.peekHeight = view.measuredHeight
                }
            }
            else -> {
                val isWatchingAds = result as Boolean
                if(isWatchingAds){
                    val viewModel = sheet.viewModel.value
                    // The launch is tied to the view model's scope, so it is cancelled when the
                    // view model is cleared.
                    viewModel.viewModelScope.launch { counterUpdateLauncher(viewModel, sheet.getService()) }

                    val counter = RemoteConfigManager.dailyLimitUsageConfig.getCounter(sheet.getService())
                    val message = sheet.getString(ixvelio.app.remove.R.string.daily_limit_earned_saves, counter)
                    val config = MessageConfig().apply {
                        style = ToastType.SUCCESS
                        iconRes = ixvelio.app.remove.R.drawable.ic_check_green_circle
                        this.message = message
                        primaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                        closeAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                        secondaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    }
                    SnackBar.show(SnackBar(config), sheet.requireActivity())
                    // dismissAllowingStateLoss dismisses the sheet even if the activity state has
                    // already been saved.
                    sheet.dismissAllowingStateLoss()
                }else{
                    val config = MessageConfig().apply {
                        style = ToastType.WARNING
                        message = sheet.getString(ixvelio.app.remove.R.string.toast_not_watch_ads)
                        iconRes = ixvelio.app.remove.R.drawable.ic_warning
                        primaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                        closeAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                        secondaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    }
                    SnackBar.show(SnackBar(config), sheet.requireActivity())
                }
            }
        }
    }
}
