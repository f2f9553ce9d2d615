package app.removebg.editor

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun RemoveBackgroundViewModel.saveResult(sourceBitmap: Bitmap) {
    // Without an editing bitmap the save is skipped silently, with no failure shown.
    val bitmap = uiState.value.editingBitmap ?: return

    resetBrushState()

    val mergedBitmap = withContext(Dispatchers.Default) {
        navigator.applyResult(
            bitmap,
            sourceBitmap
        )
    }

    if (mergedBitmap == null) {
        clearBrushState()
        notifyFailure(1400, SaveErrorAction)
        return
    }

    // The merge result is saved as PNG, which keeps the transparency left by background removal.
    val saveFunc = withContext(Dispatchers.Default) {
        navigator.saveBitmap(
            mergedBitmap,
            Bitmap.CompressFormat.PNG
        )
    }

    // A failed save still falls through to the recycling below, so the merged bitmap is always
    // released.
    if (saveFunc == null) {
        notifyFailure(1400, SaveErrorAction)
    } else {
        uiState.update {
            it.copy(
                saveImageResult = saveFunc,
                shouldShowSaveImagePopup = true
            )
        }

        updateSaveStatus(
            typeEdit = "remove_background",
        )
    }

    mergedBitmap.recycle()
    sourceBitmap.recycle()

    clearBrushState()
}
