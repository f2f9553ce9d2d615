/*
 * Collects the view model's screen states and mirrors each one onto the activity's loading dialog.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import kotlinx.coroutines.flow.FlowCollector
import ui.state.ProgressLoadingState
import ui.state.ScreenState

/** The enhance screen's loading dialog after the view model's load state (kind 0, the one the screen collects). */
class EnhanceStateCollector(
    private val activity: EnhanceImageActivity,
    private val kind: Int,
) : FlowCollector<ScreenState> {
    override suspend fun emit(value: ScreenState) {
        // Any state other than ProgressLoadingState hides the dialog, so a single non-progress
        // emission ends a loader that is showing.
        if (value is ProgressLoadingState) activity.showLoading(activity.getString(value.messageRes)) else activity.hideLoading()
    }
}
