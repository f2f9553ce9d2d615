/*
 * Scans the image for objects while two loading messages show. On success, it writes the detected
 * objects and suggestions into the UI model, sets DetectedObject or NoObjectDetected, and logs the
 * scan duration with the session id. The suggestion message and the VelvaVel settings tooltip are
 * decided together so that only one can appear. On error, the state returns to NoneState rather
 * than NoObjectDetected.
 */
package app.remove.coroutine

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import app.editor.models.AiDetectedData
import app.remove.erase.ObjectScanProcessor
import com.facebook.internal.y_2

import ui.state2.DetectedObject
import ui.state2.Loading
import ui.state2.NoObjectDetected
import ui.state2.NoneState
import ui.state2.UiState

suspend fun RemoveObjectViewModel.scanObjectsCoroutine(startTime: Double) {
    val messages = listOf(LoadingMessage(R.string.loading_scanning_object_message), LoadingMessage(R.string.loading_finding_suggestion_message))
    setUiState(Loading(messages))
    val originalFileHash = fallbackSessionId
    val resultStore = resultStore
    val result = ObjectScanProcessor(originalFileHash, resultStore)()

    if (result is CustomResult.Success<*>) {
        // The cast throws ClassCastException if the processor's success data is not
        // AiDetectedData.
        val objectListData = result.data as AiDetectedData
        val sessionId: String? = objectListData.sessionId
        if (fallbackSessionId == null) {
            fallbackSessionId = sessionId
        }
        val uiFlow = uiStateFlow
        // The tooltip shows only to pro users with the feature on who have not yet had it flagged.
        val isShowVelvaVelTooltip = (uiFlow.value.isProUser
                && uiFlow.value.isVelvaVelEnabled
                && !y_2.u(y_2.t(), "IS_SUPER_ERASE_TOOLTIP_SHOWN", false))
        // The suggestion message is suppressed whenever the tooltip shows, and also when no
        // objects are suggested.
        val showSuggestionMessage = !isShowVelvaVelTooltip
                && objectListData.suggestedObjectIds.isNotEmpty()
        uiFlow.update {
            it.copy(
                detectedObjects = objectListData.detectedObjects,
                suggestedObjectIds = objectListData.suggestedObjectIds,
                shouldShowSuggestionMessage = showSuggestionMessage,
                shouldShowVelvaVelSettingTooltip = isShowVelvaVelTooltip
            )
        }
        if (isShowVelvaVelTooltip) {
            // The flag is written in a separate viewModelScope coroutine, so this function
            // continues without waiting for the write.
            viewModelScope.launch {
                y_2.V(y_2.t(), "IS_SUPER_ERASE_TOOLTIP_SHOWN", true)
            }
        }
        // A null or empty detectedObjects list yields NoObjectDetected, whatever the suggestions
        // hold.
        val uiState: UiState = if (!objectListData.detectedObjects.isNullOrEmpty()) DetectedObject.INSTANCE else NoObjectDetected.INSTANCE
        setUiState(uiState)
        // startTime is treated as epoch milliseconds; for example, a start 2340 ms ago gives 2.34
        // seconds, which is logged as "2.3".
        val timeTaken = (System.currentTimeMillis() - startTime) / 1000
        val durationStr = "%.1f".format(timeTaken)
        // This is read after the session id may have been stored above, so the newly stored id is
        // included; a null id is logged as an empty string.
        val sessionIdKey = fallbackSessionId
        val bundle = Bundle().apply {
            putString("session_id", sessionIdKey ?: "")
            putString("duration", durationStr)
        }
        Firebase.analytics.logEvent("REMOVE_OBJECT_SCAN_OBJECTS", bundle)
        logFirstProcessedImage()
    } else if (result is CustomResult.Error) {
        showError(result.errorCode) {}
        setUiState(NoneState.INSTANCE)
    }
}
