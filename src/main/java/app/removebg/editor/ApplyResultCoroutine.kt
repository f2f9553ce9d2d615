/*
 * Merges the current editing bitmap with the given source bitmap off the main thread, caches the
 * merged image and publishes its cached path through maskState. Brush state is reset before the
 * merge and cleared on both the failure return and the normal end. The failure return shows an
 * error.
 */
package app.removebg.editor

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun RemoveBackgroundViewModel.applyResult(
    sourceBitmap: Bitmap
) {
    // Returns before brush state is touched when nothing is being edited.
    val editingBitmap = uiState.value.editingBitmap ?: return

    RemoveBackgroundViewModel.resetBrushState(this)

    val applyBitmap = withContext(Dispatchers.Default) {
        navigator.applyResult(
            editingBitmap,
            sourceBitmap
        )
    }

    if (applyBitmap == null) {
        RemoveBackgroundViewModel.clearBrushState(this)
        showError(1400) {}
        return
    }

    val croppedUriString = withContext(Dispatchers.Default) {
        navigator.cacheBitmap(
            applyBitmap,
            ""
        )
    }

    // The cut-out's path goes to maskState, whose collector (LoadImagePath) opens the background editor with it.
    maskState.update { croppedUriString }

    // Recycle bitmaps
    sourceBitmap.recycle()
    applyBitmap.recycle()

    RemoveBackgroundViewModel.clearBrushState(this)
}
