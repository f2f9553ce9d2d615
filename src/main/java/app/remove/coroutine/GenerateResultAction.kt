/*
 * Builds the final image from the current bitmap and the history masks at the given quality,
 * caches it on the view model and reports SaveDone. A null result schedules SaveImageAction after
 * 1400 ms instead of bumping the save counter.
 */
package app.remove.coroutine

import androidx.core.os.bundleOf
import app.base.updateSaveCounter
import app.remove.erase.generateResult
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ui.state2.Loading
import ui.state2.SaveDone

class GenerateResultAction(
    private val viewModel: RemoveObjectViewModel,
    private val quality: QualityLevel,
) {

    suspend fun invoke() {
        viewModel.setUiState(Loading(emptyList()))
        val imageBitmap = viewModel.imageFlowReadOnly.value
        // Newest entry first, so the latest mask per session and erase mode is kept.
        val masks = viewModel.historyManager.undoStack.toList().reversed()
            .distinctBy { entry -> Pair(entry.currentSessionId, entry.isVelvaVel) }
            .map { entry -> entry.mask ?: "" }
        // A missing mask is passed as an empty string; e.g. entries keyed
        // (s1,off),(s1,off),(s1,on) yield two masks.
        val result = viewModel.resultStore.generateResult(imageBitmap, masks, quality)
        viewModel.cachedState = result
        if (viewModel.cachedState == null) {
            viewModel.runAfterDelay(1400, SaveImageAction(quality))
        } else {
            viewModel.updateSaveCounter("remove_object")
        }
        viewModel.setUiState(SaveDone.INSTANCE)
        viewModel.isProcessing = true
        // Clearing the flag right after logging limits this event to one report each time the flag
        // is set.
        if (viewModel.isBrushEnabled) {
            val bundle = bundleOf("session_id" to viewModel.getSessionId())
            Firebase.analytics.logEvent("FIRST_TIME_SAVED_SUCCESSFULLY", bundle)
            viewModel.isBrushEnabled = false
        }
    }
}
