/*
 * Checks connectivity, then gathers the erase inputs from the view model's UI state, undo history
 * and image flow. It runs EraseObjectCoroutine on the IO dispatcher. On success it keeps the
 * returned session id, emits the edited bitmap and applies the response. On error it shows the
 * returned error code.
 */
package app.remove.coroutine

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remove.erase.EraseObjectCoroutine
import extensions.isNetworkAvailable
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.DetectObjectModel

// Sends the erase request for the current image and applies the result to the view model.
suspend fun removeObjectRequestCoroutine(
    viewModel: RemoveObjectViewModel,
    imageBytes: Bitmap?,
    selectedObjectIds: List<String>?,
    isText: Boolean,
    isWire: Boolean
) {
    // Without a network it shows error 1600 with an empty callback and returns before reading any
    // state.
    if (!viewModel.context.isNetworkAvailable()) {
        viewModel.showError(1600) {}
        return
    }
    val state = viewModel.uiStateFlow.value
    // VelvaVel is requested only when the user is pro and the feature is enabled.
    val useVelvaVel = state.isProUser && state.isVelvaVelEnabled
    // Falls back to an empty session id until a response has supplied one.
    val sessionId = viewModel.fallbackSessionId ?: ""
    val prevState = viewModel.historyManager.undoStack.lastOrNull()
    // Prefers the session id stored on the newest undo entry and uses the view model's session id
    // when the stack is empty.
    val inpaintSessionId = prevState?.inpaintSessionId ?: viewModel.getSessionId()
    val bitmap = viewModel.imageFlow.value
    val lastErased = viewModel.historyManager.undoStack.lastOrNull()
    // The previous mask is sent only when the newest undo entry exists and was not produced with
    // VelvaVel.
    val lastMask = if (lastErased != null && !lastErased.isVelvaVel) lastErased.mask else null
    @Suppress("UNCHECKED_CAST")
    val allObjects = (state.detectedObjects ?: emptyList<DetectObjectModel>()) as List<DetectObjectModel>
    // The text mask goes only from the text tab, when text is not already removed and the mask
    // has entries; otherwise null.
    val removeTextBitmap = if (state.textMask != null && isText && !state.isTextRemoved && state.textMask.isNotEmpty()) state.textMask else null
    // The wire mask goes only from the wire tab, and is skipped once wires are removed.
    val removeNonTextBitmap = if (state.wireMask != null && isWire && !state.isWireRemoved && state.wireMask.isNotEmpty()) state.wireMask else null

    val result = withContext(Dispatchers.IO) {
        EraseObjectCoroutine(
            inpaintSessionId,
            bitmap,
            viewModel.resultStore,
            lastMask,
            imageBytes,
            removeTextBitmap,
            removeNonTextBitmap,
            useVelvaVel,
            sessionId,
            allObjects,
            emptyList(),
            selectedObjectIds.orEmpty(),
            viewModel.selectedObjects
        )()
    }
    when (result) {
        is CustomResult.Success -> {
            val erase = result.data
            val response = erase.response
            // The fallback session id is set once, from the first response that carries one, and
            // is never overwritten afterwards.
            if (response.sessionId != null && viewModel.fallbackSessionId == null) {
                viewModel.fallbackSessionId = response.sessionId
            }
            // A null editing bitmap leaves the current image flow value as it is.
            erase.editingBitmap?.let { viewModel.imageFlow.emit(it) }
            @Suppress("UNCHECKED_CAST")
            viewModel.applyEraseResponse(response, erase.selectedObjectIds as List<String>, isText, isWire)
            viewModel.logFirstProcessedImage()
        }
        is CustomResult.Error -> viewModel.showError(result.errorCode) {}
    }
}
