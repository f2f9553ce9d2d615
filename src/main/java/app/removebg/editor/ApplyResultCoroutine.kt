package app.removebg.editor

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun RemoveBackgroundViewModel.applyResult(
    sourceBitmap: Bitmap
) {
    // Without an editing bitmap nothing is applied and the brush state is left untouched.
    val editingBitmap = uiState.value.editingBitmap ?: return

    resetBrushState()

    val applyBitmap = withContext(Dispatchers.Default) {
        navigator.applyResult(
            editingBitmap,
            sourceBitmap
        )
    }

    if (applyBitmap == null) {
        clearBrushState()
        notifyFailure(1400, ApplyErrorAction)
        return
    }

    // The merged result is cached before the bitmaps are recycled, since a recycled bitmap can no
    // longer be written.
    val croppedUriString = withContext(Dispatchers.Default) {
        navigator.cacheBitmap(
            applyBitmap,
            ""
        )
    }

    // The cached URI replaces the previous value instead of being pushed onto a stack.
    cachedUndoStack.update { croppedUriString }

    // Recycle bitmaps
    sourceBitmap.recycle()
    applyBitmap.recycle()

    clearBrushState()
}
