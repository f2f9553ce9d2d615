/*
 * Fills in the cut-out mask for an editing bitmap that arrives without one. It segments the
 * bitmap, caches the mask as a PNG, and writes both into the view model's state.
 */
package app.removebg.editor

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * What loadBitmap does with each new editing bitmap: one that comes without its cut-out mask gets it from the
 * segmentation (ResourceProvider.foregroundMask, which stands in for the app's model). (In no file; written from
 * loadBitmap.)
 */
class BitmapCollector(
    private val viewModel: RemoveBackgroundViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Bitmap?) -> Unit {
    override suspend fun invoke(bitmap: Bitmap?) {
        // Nothing to do for a null bitmap or when the state already holds a mask.
        if (bitmap == null || viewModel.uiState.value.maskBitmap != null) return
        // Segmentation is CPU work, so it runs on Default; the cache write below runs on IO.
        val mask = withContext(Dispatchers.Default) { viewModel.navigator.foregroundMask(bitmap) }
        val maskPath = withContext(Dispatchers.IO) { viewModel.navigator.cacheBitmap(mask, "remove_background_mask") }
        viewModel.uiState.update {
            // If the editing bitmap changed while the mask was being made, the state is kept and
            // the old mask is dropped. The check compares instances, not pixels.
            if (it.editingBitmap !== bitmap) it
            else MainEditorUiModel.copy(it, null, mask, null, null, maskPath, null, null, false, null, 511 - 2 - 16)
        }
    }
}
