/*
 * Runs one image enhancement for a given mode and publishes the outcome through the view model's
 * flows and channels. A result already cached in resultMap for the mode is restored without a
 * network call unless forceReload is set. Otherwise the request goes through ZoomFactorCoroutine
 * inside a Firebase performance trace. The returned image is decoded, scaled by the chosen zoom,
 * saved and cached. Thumbnails are then cropped for each detected face. Each return path resets
 * loadState to DEFAULT before sending EnhanceStep.third or an error.
 */
package app.enhance

import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.remove.erase.RemoteConfigManager
import com.facebook.internal.y_2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.AdditionFaceResponse
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EnhanceImageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import ui.state.ErrorState
import ui.state.ErrorType
import ui.state.PlainState
import ui.state.ProgressLoadingState
import ui.state2.EnhanceStep
import util.decodeBase64Bitmap
import utils.BooleanUtils

class EnhanceImageCoroutine(
    private val viewModel: EnhanceImageViewModel,
    private val enhanceMode: Int,
    private val forceReload: Boolean,
) {
    suspend fun invoke() {
        // zoomFactor is looked up by mode and may be null; it is forwarded to the request
        // unchanged.
        val zoomFactor = viewModel.faceSizes[enhanceMode]
        // Cached results are keyed by the mode's string form, so mode 2 is stored under "2".
        val storedResult = viewModel.resultMap[enhanceMode.toString()]

        if (storedResult != null && !forceReload) {
            viewModel.zoom = storedResult.additionalZoom
            viewModel.faces = storedResult.faceResponse.filterIsInstance<AdditionFaceResponse>()
            viewModel.currentPath = storedResult.originalImageFilePath
            viewModel.originalPath = storedResult.enhancedImageFilePath
            viewModel.onStateChanged(viewModel.editState)
            viewModel.loadState.emit(PlainState.DEFAULT)
            viewModel.eventChannel.send(EnhanceStep.third)
            return
        }

        // The loading popup is shown before the request so the user sees progress during the
        // network call.
        viewModel.loadState.emit(ProgressLoadingState(R.string.popup_loading_enhancing))
        viewModel.eventChannel.send(EnhanceStep.second)

        val input = EnhanceStateHolder(viewModel)
        // Pro and standard requests are traced under separate names.
        val trace = if (y_2.K()) {
            FirebasePerformance.getInstance().newTrace("start_enhance_pro")
        } else {
            FirebasePerformance.getInstance().newTrace("start_enhance_standard")
        }

        trace.start()
        // The trace brackets only the API call, so decoding and saving time is not counted.
        val result = BooleanUtils.safeApiCall { ZoomFactorCoroutine(viewModel, zoomFactor, input).invoke() }
        // A Success can still carry an error message, so the metric is 1 only when the call
        // succeeds and the error field is null or empty.
        trace.putMetric("is_success", if (result is CustomResult.Success<*> && (result.data as EnhanceImageResponse).error.isNullOrEmpty()) 1L else 0L)
        trace.stop()

        // For a CustomResult.Error, handleError receives EnhanceImage(enhanceMode) so the same
        // mode can be retried; any other non-success result only clears the loading state.
        if (result !is CustomResult.Success<*>) {
            viewModel.loadState.emit(PlainState.DEFAULT)
            (result as? CustomResult.Error)?.let { viewModel.handleError(it.errorCode, EnhanceImage(enhanceMode)) }
            return
        }

        val data = result.data as EnhanceImageResponse
        // An error text inside a successful response is reported as an API error, not passed to
        // handleError.
        if (!data.error.isNullOrEmpty()) {
            viewModel.loadState.emit(PlainState.DEFAULT)
            viewModel.errorChannel.send(ErrorState(ErrorType.API, data.error, EnhanceImage(enhanceMode)))
            return
        }

        val faceResponse = data.additionalFaces ?: listOf()
        val faceCount = faceResponse.size
        val params = bundleOf(
            "face_count" to faceCount.toString()
        )
        val bundle = Bundle()
        bundle.putAll(params)
        Firebase.analytics.logEvent("EDITOR_ENHANCE_SUCCESS", bundle)
        val imageStorage = viewModel.imageStorage
        // A null size counts as 0 by 0, which always falls within the upscale limit.
        val size = imageStorage.imageSize(viewModel.currentPath ?: "")
        val maxDimension = maxOf(size?.first ?: 0, size?.second ?: 0)
        // The limit is 1000 pixels when the remote config gives no value.
        val maxImageSize = RemoteConfigManager.enhanceImageConfig.upscaleMaxImageSize ?: 1000
        // Mode 2 on a 900x700 image with a 1000 limit gives zoom 2; a 1200-pixel side or any other
        // mode gives 1.
        viewModel.zoom = if (maxDimension <= maxImageSize && enhanceMode == 2) {
            2
        } else {
            1
        }

        val base64Images = data.outputImages
        val hasBase64 = (base64Images ?: listOf()).toList().isNotEmpty()
        // The first returned base64 image is preferred; if the list is empty, the current file is
        // decoded instead.
        val resultBitmap = if (hasBase64) {
            (base64Images ?: listOf()).firstOrNull()?.let { decodeBase64Bitmap(viewModel.context, it) }
        } else {
            imageStorage.decodeBitmap(viewModel.currentPath ?: "")
        }

        if (resultBitmap != null) {
            // With zoom 2, a 500x400 result becomes 1000x800 before it is saved; the scaled copy
            // is recycled once written.
            val enlargedBitmap = Bitmap.createScaledBitmap(resultBitmap, resultBitmap.width * viewModel.zoom, resultBitmap.height * viewModel.zoom, true)
            viewModel.originalPath = imageStorage.saveBitmap(enlargedBitmap)
            enlargedBitmap.recycle()
            // The cache entry is written only when both paths exist, so a failed save leaves the
            // mode uncached.
            if (viewModel.originalPath != null && viewModel.currentPath != null) {
                viewModel.resultMap[enhanceMode.toString()] = EnhanceResponse(viewModel.currentPath ?: "", viewModel.zoom, viewModel.originalPath ?: "", faceResponse)
            }
        }

        viewModel.faces = faceResponse
        // With no face selected and index 0, the result is shown directly. A response with faces
        // but no output images starts EnhanceProcessCoroutine on the first face, tracked in
        // taskJob.
        if (viewModel.editState == NoFaceSelected.InstanceNoFaceSelected && viewModel.selectedIndex == 0) {
            viewModel.resultState.emit(viewModel.currentPath)
            if ((base64Images ?: listOf()).toList().isEmpty() && viewModel.faces.isNotEmpty()) {
                viewModel.taskJob = viewModel.viewModelScope.launch(Dispatchers.Default,
                    block = EnhanceProcessCoroutine(viewModel, mapOf<Int?, Int>(0 to 0)))
            } else {
                viewModel.pathState.emit(viewModel.originalPath)
            }
        } else {
            viewModel.onStateChanged(viewModel.editState)
        }

        if (faceResponse.isNotEmpty()) {
            val numberOfModels = data.numOfModels ?: 0
            val imagePath = viewModel.originalPath ?: ""
            val zoom = viewModel.zoom
            val additionalFaces = ArrayList<FaceItem>()
            // Crop each detected face from the enhanced image and scale it to a thumbnail.
            val originalBitmap = imageStorage.decodeBitmap(imagePath)
            viewModel.faces.forEach { face ->
                face.faceId?.let { faceId ->
                    val box = face.box?.toList() ?: listOf()
                    // Box entries are read as left, top, width and height. With zoom 2, a box of
                    // [10, 20, 30, 40] crops 60x80 at (20, 40). Faces without a faceId are
                    // skipped.
                    val left = box[0].toInt() * zoom
                    val top = box[1].toInt() * zoom
                    val width = box[2].toInt() * zoom
                    val height = box[3].toInt() * zoom
                    val faceBitmap = Bitmap.createBitmap(originalBitmap, left, top, width, height)
                    // Each crop is scaled to a square of the additional_face_size dimension.
                    val scaledFaceBitmap = Bitmap.createScaledBitmap(faceBitmap, imageStorage.context.resources.getDimensionPixelSize(
                        R.dimen.additional_face_size), imageStorage.context.resources.getDimensionPixelSize(
                        R.dimen.additional_face_size), true)
                    val hasContent = !face.faces.isNullOrEmpty()
                    additionalFaces.add(FaceItem(faceId, scaledFaceBitmap, hasContent))
                }
            }

            // The source bitmap is recycled only after every face has been cropped from it.
            originalBitmap.recycle()
            viewModel.sizeState.emit(AdditionalFaceState(numberOfModels, additionalFaces))
            viewModel.viewModelScope.launch(block = AdditionalFacesLoader(viewModel, null) as suspend CoroutineScope.() -> Unit)
            viewModel.loadState.emit(PlainState.DEFAULT)
            viewModel.eventChannel.send(EnhanceStep.third)
        } else {
            viewModel.loadState.emit(PlainState.DEFAULT)
            // EnhanceStep.sixth is sent only on the first faceless result, before third; hasLoaded
            // then suppresses it.
            if (!viewModel.hasLoaded) {
                viewModel.eventChannel.send(EnhanceStep.sixth)
            }
            viewModel.eventChannel.send(EnhanceStep.third)
            viewModel.hasLoaded = true
        }

        viewModel.doneState.emit(false)
        viewModel.isBusy = true
    }
}
