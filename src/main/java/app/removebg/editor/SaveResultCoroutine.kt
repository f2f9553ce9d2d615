/*
 * Merges the editing bitmap with the source bitmap off the main thread and saves the result as
 * PNG. A successful save stores the returned value in uiState and updates the save counter for
 * this feature. A failed merge or save shows an error. Brush state is reset before merging and
 * cleared on every return after that.
 */
package app.removebg.editor

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.base.updateSaveCounter

internal suspend fun RemoveBackgroundViewModel.saveResult(sourceBitmap: Bitmap) {
    val bitmap = uiState.value.editingBitmap ?: return

    RemoveBackgroundViewModel.resetBrushState(this)

    val mergedBitmap = withContext(Dispatchers.Default) {
        navigator.applyResult(
            bitmap,
            sourceBitmap
        )
    }

    if (mergedBitmap == null) {
        RemoveBackgroundViewModel.clearBrushState(this)
        showError(1400) {}
        return
    }

    val saveFunc = withContext(Dispatchers.Default) {
        navigator.saveBitmap(
            mergedBitmap,
            Bitmap.CompressFormat.PNG
        )
    }

    if (saveFunc == null) {
        showError(1400) {}
    } else {
        uiState.update {
            MainEditorUiModel.copy(it, null, null, null, null, null, null, saveFunc, true, null, 319)
        }

        updateSaveCounter("remove_background")
    }

    // Reached after a failed save as well, so both bitmaps are freed either way.
    mergedBitmap.recycle()
    sourceBitmap.recycle()

    RemoveBackgroundViewModel.clearBrushState(this)
}
