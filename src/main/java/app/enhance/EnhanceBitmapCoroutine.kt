/*
 * Saves the image at the view model's current path to the gallery and reports progress as UI
 * events. It sends SAVING first, then SAVE_FAILED if decoding throws or the gallery save returns
 * null, otherwise SAVE_SUCCESS and SAVE_COMPLETED, after which it clears needsSave and updates the
 * save counter for "enhance_image".
 */
package app.enhance

import android.graphics.Bitmap
import app.base.updateSaveCounter
import ixvelio.app.remove.R
import event.UiEvent
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class EnhanceBitmapCoroutine(
    val viewModel: EnhanceImageViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null or empty path ends the call before any event is sent.
        val path = viewModel.pathState.value ?: return
        val imagePath = path.takeIf { it.isNotEmpty() } ?: return
        viewModel.eventChannel.send(UiEvent.SAVING)
        val bitmap: Bitmap
        try {
            bitmap = viewModel.imageStorage.decodeBitmap(imagePath)
        } catch (e: Exception) {
            Timber.e(e)
            viewModel.eventChannel.send(UiEvent.SAVE_FAILED)
            return
        }
        val appName = viewModel.context.getString(R.string.app_name)
        val savedImage = viewModel.imageStorage.saveToGallery(bitmap, appName)
        // savedImage is stored even when null, so a failed save also clears any earlier result.
        viewModel.savedImage = savedImage
        if (savedImage == null) {
            viewModel.eventChannel.send(UiEvent.SAVE_FAILED)
            return
        }
        bitmap.recycle()
        viewModel.needsSave = false
        viewModel.eventChannel.send(UiEvent.SAVE_SUCCESS)
        viewModel.eventChannel.send(UiEvent.SAVE_COMPLETED)
        viewModel.updateSaveCounter("enhance_image")
    }
}
