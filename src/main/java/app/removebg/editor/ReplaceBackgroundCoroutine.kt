/*
 * Builds an image with a replaced background and publishes its cached path through saveState.
 * Without a crop rectangle or a last saved path, the source bitmap itself is cached. Otherwise the
 * last saved image is reloaded and composed with the source inside cropRect off the main thread.
 * Each return recycles every bitmap obtained so far. Brush state is reset first and cleared on
 * every return.
 */
package app.removebg.editor

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun RemoveBackgroundViewModel.replaceBackground(sourceBitmap: Bitmap) {
    RemoveBackgroundViewModel.resetBrushState(this)

    val cropRect = uiState.value.cropRect
    val lastSavedPath = lastSavedPath
    val navigator = navigator

    if (cropRect == null || lastSavedPath == null) {
        val sourceUri = withContext(Dispatchers.Default) {
            navigator.cacheBitmap(
                sourceBitmap,
                ""
            )
        }
        saveState.update { sourceUri }
        sourceBitmap.recycle()
        RemoveBackgroundViewModel.clearBrushState(this)
        return
    }

    // Unlike the compose and cache steps, this load runs on the caller's dispatcher; a failed load
    // simply ends the call.
    val editingBitmap = navigator.loadBitmap(lastSavedPath)
    if (editingBitmap == null) {
        sourceBitmap.recycle()
        RemoveBackgroundViewModel.clearBrushState(this)
        return
    }

    val croppedBitmap = withContext(Dispatchers.Default) {
        navigator.composeBitmap(
            editingBitmap,
            sourceBitmap,
            cropRect
        )
    }

    if (croppedBitmap == null) {
        editingBitmap.recycle()
        sourceBitmap.recycle()
        RemoveBackgroundViewModel.clearBrushState(this)
        return
    }

    val bitmapUri = withContext(Dispatchers.Default) {
        navigator.cacheBitmap(
            croppedBitmap,
            ""
        )
    }

    saveState.update { bitmapUri }

    croppedBitmap.recycle()
    editingBitmap.recycle()
    sourceBitmap.recycle()

    RemoveBackgroundViewModel.clearBrushState(this)
}
