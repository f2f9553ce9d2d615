/*
 * Runs wire detection while a scanning message shows. On success, the returned mask and a
 * suggestion flag go into the UI model, and the state becomes DetectedObject or NoObjectDetected.
 * On error, the error is shown.
 */
package app.remove.coroutine

import android.os.Bundle

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.flow.update

import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import app.remove.erase.detectWire

import ui.state2.DetectedObject
import ui.state2.Loading
import ui.state2.NoObjectDetected
import ui.state2.UiState

suspend fun RemoveObjectViewModel.removeWireScanCoroutine() {
    setUiState(Loading(listOf(LoadingMessage(R.string.remove_wire_scanning_message))))
    // Before any scan has returned a session id this is still null, and that null is what
    // detectWire receives.
    val originalFileHash = fallbackSessionId
    val resultStore = resultStore
    val result = resultStore.detectWire(originalFileHash)
    var uiState: UiState = NoObjectDetected.INSTANCE

    if (result is CustomResult.Success) {
        val detectWireData = result.data
        val sessionId: String? = detectWireData.sessionId
        // Only the first session id is kept; an id already stored is never replaced by a later
        // result.
        if (fallbackSessionId == null) {
            fallbackSessionId = sessionId
        }
        // The mask is stored even when nothing was detected, and the suggestion message simply
        // mirrors isObjectDetected.
        uiStateFlow.update {
            it.copy(
                shouldShowSuggestionMessage = detectWireData.isObjectDetected,
                wireMask = detectWireData.mask
            )
        }
        // With no wire found the state stays NoObjectDetected and the empty result is logged instead.
        if (detectWireData.isObjectDetected) uiState = DetectedObject.INSTANCE
        else Firebase.analytics.logEvent("REMOVE_OBJECT_AUTOAI_WIRE_NO_WIRE", Bundle())

        setUiState(uiState)
        // Reached only on success, after the final state has been set.
        logFirstProcessedImage()
    } else if (result is CustomResult.Error) {
        showError(result.errorCode) {}
        // On error the loading state is cleared back to NoObjectDetected so the spinner never sticks.
        setUiState(uiState)
    }
}
