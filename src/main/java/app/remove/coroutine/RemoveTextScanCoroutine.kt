package app.remove.coroutine

import android.os.Bundle

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.flow.update

import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

import tq.Detected
import tq.Idle
import tq.Loading
import tq.UiState

suspend fun RemoveObjectViewModel.removeTextScanCoroutine() {
    setUiState(Loading(listOf(R.string.remove_text_scanning_message)))
    // A null hash on the first scan is expected; the detection result then supplies the session
    // id.
    val originalFileHash = fallbackSessionId
    val resultStore = resultStore
    val result = resultStore.detectText(originalFileHash)
    var uiState: UiState = Idle

    if (result is CustomResult.Success) {
        val detectTextData = result.data
        val sessionId: String? = detectTextData.sessionId
        // Only the first returned session id is kept, so later scans reuse the same session.
        if (fallbackSessionId == null) {
            fallbackSessionId = sessionId
        }
        uiStateFlow.update {
            it.copy(
                shouldShowSuggestionMessage = detectTextData.isObjectDetected,
                textMask = detectTextData.mask
            )
        }
        // With no text found the state stays Idle and the empty result is logged instead.
        if (detectTextData.isObjectDetected) uiState = Detected
        else Firebase.analytics.logEvent("REMOVE_OBJECT_AUTOAI_TEXT_NO_TEXT", Bundle())
        setUiState(uiState)
        logFirstProcessedImage()
    } else if (result is CustomResult.Error) {
        handleError(result.errorCode, RemoveMode.AUTO_AI)
        // On error the loading state is cleared back to Idle so the spinner never sticks.
        setUiState(uiState)
    }
}
