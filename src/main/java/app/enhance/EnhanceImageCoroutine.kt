package app.enhance

import android.graphics.Bitmap
import android.os.Bundle
import app.analytics.settings.FileUtils
import app.analytics.settings.TimeSource
import app.remove.erase.RemoteConfigManager
import appstate.AppStateTracker
import com.bumptech.glide.c_2
import com.facebook.internal.y_2
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager
import coroutine.BooleanUtils
import dispatch.DispatcherPool
import extensions.ContextExtensions
import imaging.BitmapUtils
import lists.ListUtils
import performance.PerformanceMonitor
import platform.AppRegistry
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EnhanceImageResponse
import tracking.Analytics
import transport.EventTransport
import ui.state.ErrorState
import ui.state.ErrorType
import ui.state.PlainState
import ui.state.ProgressLoadingState
import ui.state2.EnhanceStep

class EnhanceImageCoroutine(
    private val viewModel: EnhanceImageViewModel,
    private val enhanceMode: Int,
    private val forceReload: Boolean,
) {
    /**
     * Results are cached per mode under the mode's string key, and forceReload skips that cache.
     */
    suspend fun invoke() {
        val zoomFactor = viewModel.faceSizes[enhanceMode]
        val storedResult = viewModel.resultMap[enhanceMode.toString()]

        if (storedResult != null && !forceReload) {
            // Restores fields in the order the success path stores them: currentPath from the
            // first field, originalPath from the third.
            viewModel.zoom = storedResult.additionalZoom
            viewModel.faces = storedResult.faceResponse
            viewModel.currentPath = storedResult.originalImageFilePath
            viewModel.originalPath = storedResult.enhancedImageFilePath
            viewModel.onStateChanged(viewModel.editState)
            viewModel.loadState.emit(PlainState.DEFAULT)
            viewModel.eventChannel.post(EnhanceStep.third)
            return
        }

        viewModel.loadState.setState(ProgressLoadingState(R.string.popup_loading_enhancing))
        viewModel.eventChannel.post(EnhanceStep.second)

        val input = EnhanceStateHolder(viewModel)
        // Pro and standard requests are traced under separate names.
        val trace = if (y_2.K()) {
            AppRegistry.getDefault().get(PerformanceMonitor::class.java)
            Trace("start_enhance_pro", EventTransport.shared, TimeSource(24), AppStateTracker.instance(),
                GaugeManager.getInstance())
        } else {
            AppRegistry.getDefault().get(PerformanceMonitor::class.java)
            Trace("start_enhance_standard", EventTransport.shared, TimeSource(24), AppStateTracker.instance(),
                GaugeManager.getInstance())
        }

        trace.start()
        val result = BooleanUtils.callApi { ZoomFactorCoroutine(viewModel, zoomFactor, input).invoke() }
        // A response that succeeds but carries an error message still records 0.
        trace.putMetric("is_success", if (result is CustomResult.Success<*> && (result.data as EnhanceImageResponse).error.isNullOrEmpty()) 1L else 0L)
        trace.stop()

        // Failures that are not CustomResult.Error only clear the loading state and show nothing.
        if (result !is CustomResult.Success<*>) {
            viewModel.loadState.setState(PlainState.DEFAULT)
            (result as? CustomResult.Error)?.let { viewModel.handleError(it.errorCode, EnhanceImage(enhanceMode)) }
            return
        }

        val data = result.data as EnhanceImageResponse
        if (!data.error.isNullOrEmpty()) {
            viewModel.loadState.setState(PlainState.DEFAULT)
            viewModel.errorChannel.post(ErrorState(ErrorType.API, data.error, EnhanceImage(enhanceMode)))
            return
        }

        val faceResponse = data.additionalFaces ?: listOf()
        val faceCount = faceResponse.size
        val params = c_2.s(
            "face_count" to faceCount.toString()
        )
        val bundle = Bundle()
        bundle.putAll(params)
        Analytics.instance().a.zzy("EDITOR_ENHANCE_SUCCESS", bundle)
        val imageStorage = viewModel.imageStorage
        val size = imageStorage.imageSize(viewModel.currentPath ?: "")
        // An unreadable size counts as 0, so it always passes the limit. For example, 800x600
        // against the default 1000 gives 800, which allows zoom 2 in mode 2.
        val maxDimension = maxOf(size?.first ?: 0, size?.second ?: 0)
        val maxImageSize = RemoteConfigManager.getEnhanceImageConfig().upscaleMaxImageSize ?: 1000
        viewModel.zoom = if (maxDimension <= maxImageSize && enhanceMode == 2) {
            2
        } else {
            1
        }

        val base64Images = data.outputImages
        val hasBase64 = ListUtils.toList(base64Images ?: listOf()).isNotEmpty()
        // Only the first returned image is used. With none, the current image is decoded and
        // enlarged instead.
        val resultBitmap = if (hasBase64) {
            ListUtils.elementOrNull(base64Images ?: listOf())?.let { BitmapUtils.loadBitmap(viewModel.context, it) }
        } else {
            imageStorage.decodeBitmap(viewModel.currentPath ?: "")
        }

        if (resultBitmap != null) {
            // At zoom 2, an 800x600 result is saved as 1600x1200. The cache entry is written only
            // when both paths exist.
            val enlargedBitmap = Bitmap.createScaledBitmap(resultBitmap, resultBitmap.width * viewModel.zoom, resultBitmap.height * viewModel.zoom, true)
            viewModel.originalPath = imageStorage.saveBitmap(enlargedBitmap)
            enlargedBitmap.recycle()
            if (viewModel.originalPath != null && viewModel.currentPath != null) {
                viewModel.resultMap[enhanceMode.toString()] = EnhanceResponse(viewModel.currentPath ?: "", viewModel.zoom, viewModel.originalPath ?: "", faceResponse)
            }
        }

        viewModel.faces = faceResponse
        // The automatic result flow runs only with no face selected and index 0. The background
        // job runs when faces came back without output images.
        if (viewModel.editState == EditState.NoFaceSelected && viewModel.selectedIndex == 0) {
            viewModel.resultState.emit(viewModel.currentPath)
            if (ListUtils.toList(base64Images ?: listOf()).isEmpty() && viewModel.faces.isNotEmpty()) {
                viewModel.taskJob = BooleanUtils.launchJob(ContextExtensions.scopeOf(viewModel), DispatcherPool.background,
                    block = EnhanceProcessCoroutine(viewModel, FileUtils.toMap(0 to 0)))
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
                    val box = face.box?.let { ListUtils.toList(it) } ?: listOf()
                    // The box must hold at least four values (left, top, width, height), and the
                    // scaled region must lie inside originalBitmap, or these calls throw.
                    val left = box[0].toInt() * zoom
                    val top = box[1].toInt() * zoom
                    val width = box[2].toInt() * zoom
                    val height = box[3].toInt() * zoom
                    val faceBitmap = Bitmap.createBitmap(originalBitmap, left, top, width, height)
                    val scaledFaceBitmap = Bitmap.createScaledBitmap(faceBitmap, imageStorage.appContext().resources.getDimensionPixelSize(
                        R.dimen.additional_face_size), imageStorage.appContext().resources.getDimensionPixelSize(
                        R.dimen.additional_face_size), true)
                    val hasContent = !face.faces.isNullOrEmpty()
                    additionalFaces.add(FaceItem(faceId, scaledFaceBitmap, hasContent))
                }
            }

            // Recycled only after every crop has been taken from it.
            originalBitmap.recycle()
            viewModel.sizeState.setState(AdditionalFaceState(numberOfModels, additionalFaces))
            BooleanUtils.execute(AdditionalFacesLoader(viewModel))
            viewModel.loadState.setState(PlainState.DEFAULT)
            viewModel.eventChannel.post(EnhanceStep.third)
        } else {
            viewModel.loadState.setState(PlainState.DEFAULT)
            // The sixth step is posted only on the first face-less result, because hasLoaded is
            // set afterwards.
            if (!viewModel.hasLoaded) {
                viewModel.eventChannel.post(EnhanceStep.sixth)
            }
            viewModel.eventChannel.post(EnhanceStep.third)
            viewModel.hasLoaded = true
        }

        viewModel.doneState.emit(false)
        viewModel.isBusy = true
    }
}
