/*
 * Saves the edited image. It reads the current editor state, draws the edit bitmap through the
 * stored object transform, composes the result onto the selected color or photo background, then
 * saves it and reports back through state. A missing bitmap, selection or item, or an id that is
 * not a String, ends the job silently before any loading state is set. If composition or saving
 * fails, resetState runs and error 1400 is raised. On success the loading state is cleared and the
 * UI is asked to show the save popup.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import kotlinx.coroutines.flow.update
import ui.state.ProgressLoadingState

internal class SaveEditedImageJob(
    private val viewModel: BackgroundEditorViewModel
) {

    suspend fun run() {
        val stateFlow = viewModel.state
        val background = stateFlow.value.editBitmap ?: return
        val selectedBackgroundPair = stateFlow.value.selectedItemId ?: return
        val selectedItem = selectedBackgroundPair.first ?: return
        val selectedItemId = selectedBackgroundPair.second as? String ?: return
        val objectInfo = stateFlow.value.objectInfo
        var resizeBitmapBackground = background
        if (objectInfo != null) {
            // Offsets are stored relative to contentWidth/contentHeight; e.g. a 1000px bitmap,
            // translateX 50 and contentWidth 500 gives a 100px shift.
            val widthScale = resizeBitmapBackground.width * objectInfo.translateX / objectInfo.contentWidth
            val heightScale = resizeBitmapBackground.height * objectInfo.translateY / objectInfo.contentHeight
            val output = Bitmap.createBitmap(
                resizeBitmapBackground.width,
                resizeBitmapBackground.height,
                resizeBitmapBackground.config ?: Bitmap.Config.ARGB_8888
            )
            // Scale and rotation pivot on the output's center and are applied before the shift, so
            // the shift moves the already scaled and rotated image.
            val matrix = Matrix()
            val centerX = output.width / 2f
            val centerY = output.height / 2f
            matrix.postScale(objectInfo.scale, objectInfo.scale, centerX, centerY)
            matrix.postRotate(objectInfo.rotation, centerX, centerY)
            matrix.postTranslate(widthScale, heightScale)
            val canvas = Canvas(output)
            canvas.drawBitmap(resizeBitmapBackground, matrix, Paint())
            resizeBitmapBackground = output
        }
        // Loading is shown only once all inputs are present and the transform has been drawn.
        stateFlow.update { it.copy(progressLoading = ProgressLoadingState(0)) }
        val resourceProvider = viewModel.resourceProvider

        // Color backgrounds are composed with opacity; photo backgrounds use the background
        // transform and blur.
        val result: Bitmap? = if (selectedItem is ColorPalette) {
            resourceProvider.composeColorBackground(
                resizeBitmapBackground,
                selectedItemId,
                stateFlow.value.opacity
            )
        } else {
            resourceProvider.composePhotoBackground(
                selectedItemId,
                resizeBitmapBackground,
                stateFlow.value.backgroundInfo,
                stateFlow.value.blur
            )
        }
        if (result == null) {
            BackgroundEditorViewModel.resetState(viewModel)
            viewModel.showError(1400, BackgroundEventsSingleton.INSTANCE)
            return
        }
        // PNG keeps transparency. A fully transparent color or an opacity below 100 saves as PNG,
        // so opacity 60 gives PNG. Any photo background, or an opaque color at 100, gives JPEG.
        val outputQuality = if (
            selectedItem is ColorPalette &&
            (Color.parseColor(selectedItemId) == Color.TRANSPARENT ||
            stateFlow.value.opacity < 100)
        ) {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }
        val saveImageResult = resourceProvider.saveBitmap(result, outputQuality)
        if (saveImageResult != null) {
            stateFlow.update {
                it.copy(
                    progressLoading = null,
                    saveImageResult = saveImageResult,
                    shouldShowSaveImagePopup = true
                )
            }
            viewModel.onImageSaved("remove_background")
        } else {
            viewModel.showError(1400, BackgroundEventsSingleton.INSTANCE)
            BackgroundEditorViewModel.resetState(viewModel)
        }
        // The composed bitmap is recycled once saving has been attempted, whatever the outcome.
        result.recycle()
    }
}
