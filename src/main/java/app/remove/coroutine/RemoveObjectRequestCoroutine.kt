package app.remove.coroutine

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.network.model.CustomResult

// Sends the erase request for the current image and applies the result to the view model.
suspend fun removeObjectRequestCoroutine(
    viewModel: RemoveObjectViewModel,
    imageBytes: Bitmap,
    selectedObjectIds: List<String>?,
    toRemove: Boolean,
    removeText: Boolean
) {
    // Checked before reading any state, so nothing is sent and the error is reported with code
    // 1600.
    if (!isNetworkAvailable(viewModel.context)) {
        viewModel.handleError(1600, EditorAction.REMOVE_OBJECT)
        return
    }
    val state = viewModel.uiStateFlow.value
    val useVelvaVel = state.isProUser && state.isVelvaVelEnabled
    // A missing fallback session becomes an empty id rather than null.
    val sessionId = viewModel.fallbackSessionId ?: ""
    val prevState = viewModel.history.states.lastOrNull()
    // Keeps the inpaint session of the latest history step; the view model session is used only
    // when history is empty.
    val inpaintSessionId = prevState?.inpaint_session_id ?: viewModel.sessionId
    val bitmap = viewModel.currentImage.value
    val lastErased = viewModel.history.states.lastOrNull()
    // A previous mask is sent only when the last step was not a super erase.
    val lastMask = if (lastErased != null && !lastErased.isVelvaVel) lastErased.mask else null
    val allObjects = state.detectedObjects ?: emptyList()
    // The text mask goes only when removal is requested, text is not already removed and the mask
    // has entries; otherwise null.
    val removeTextBitmap = if (state.textMask != null && toRemove && !state.isTextRemoved && state.textMask.isNotEmpty()) state.textMask else null
    // This wire mask is gated on removeText, not toRemove, and is skipped once wires are removed.
    val removeNonTextBitmap = if (state.wireMask != null && removeText && !state.isWireRemoved && state.wireMask.isNotEmpty()) state.wireMask else null

    // The repository call runs on the IO dispatcher; the result is applied back on the caller's
    // context.
    val result = withContext(Dispatchers.IO) {
        viewModel.repository.eraseObject(
            inpaintSessionId,
            bitmap,
            lastMask,
            imageBytes,
            removeTextBitmap,
            removeNonTextBitmap,
            useVelvaVel,
            sessionId,
            allObjects,
            emptyList(),
            selectedObjectIds,
            viewModel.selectedObjects
        )
    }
    when (result) {
        is CustomResult.Success -> {
            val erase = result.data
            val response = erase.response
            // Only the first session id a response returns is kept; later ones never overwrite it.
            if (response.sessionId != null && viewModel.fallbackSessionId == null) {
                viewModel.fallbackSessionId = response.sessionId
            }
            erase.editingBitmap?.let { viewModel.imageFlow.emit(it) }
            viewModel.applyEraseResponse(response, erase.selectedObjectIds, toRemove, removeText)
            viewModel.logFirstProcessedImage()
        }
        is CustomResult.Error -> viewModel.handleError(result.errorCode, EditorAction.REMOVE_OBJECT)
    }
}
