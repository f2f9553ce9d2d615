package app.remove.coroutine

import android.os.Bundle

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import keepalive.dataStore

import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.util.BooleanFlagReader
import ixvelio.app.remove.util.BooleanKeyWriterAlt

import tq.Detected
import tq.Idle
import tq.Loading
import tq.UiState

suspend fun RemoveObjectViewModel.scanObjectsCoroutine(startTime: Double) {
    val messages = listOf(R.string.loading_scanning_object_message, R.string.loading_finding_suggestion_message)
    setUiState(Loading(messages))
    val originalFileHash = fallbackSessionId
    val resultStore = resultStore
    val result = resultStore.scanObjects(originalFileHash)

    if (result is CustomResult.Success) {
        val objectListData = result.data
        val sessionId: String? = objectListData.sessionId
        // Only the first returned session id is kept, so later scans reuse the same session.
        if (fallbackSessionId == null) {
            fallbackSessionId = sessionId
        }
        val uiFlow = uiStateFlow
        // The tooltip shows only to pro users with the feature on who have not yet had it flagged;
        // runBlocking reads the stored flag synchronously on this coroutine's thread.
        val isShowVelvaVelTooltip = (uiFlow.value.isProUser
                && uiFlow.value.isVelvaVelEnabled
                && !runBlocking(block = BooleanFlagReader(null)))
        // The tooltip and the suggestion message are never shown together; the tooltip wins.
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
        // Stores the flag in the background so the tooltip shows only once.
        if (isShowVelvaVelTooltip) {
            viewModelScope.launch {
                com.facebook.internal.y_2.t().dataStore.edit(BooleanKeyWriterAlt(true, null))
            }
        }
        val uiState: UiState = if (objectListData.detectedObjects.isNotEmpty()) Detected else Idle
        setUiState(uiState)
        // startTime is in milliseconds; e.g. 2350 ms elapsed gives 2.35, logged as "2.4" (the
        // format follows the default locale).
        val timeTaken = (System.currentTimeMillis() - startTime) / 1000
        val durationStr = "%.1f".format(timeTaken)
        val sessionIdKey = fallbackSessionId
        val bundle = Bundle().apply {
            // An empty string is logged when no session id was ever returned.
            putString("session_id", sessionIdKey ?: "")
            putString("duration", durationStr)
        }
        Firebase.analytics.logEvent("REMOVE_OBJECT_SCAN_OBJECTS", bundle)
        logFirstProcessedImage()
    } else if (result is CustomResult.Error) {
        handleError(result.errorCode, RemoveMode.AUTO_AI)
        setUiState(Idle)
    }
}
