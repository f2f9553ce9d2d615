/*
 * Keeps the restoration screen's state in one StateFlow and runs its backend steps in
 * viewModelScope. restore stores the decoded result as the after image with the two ids that
 * generateVideo later needs; setMediaType starts generation the first time a non-image tab is
 * chosen; save and share act on whichever tab is showing. restore and generateVideo set progress
 * while they run, clear it at the end and turn on showRetry when they fail.
 */
package restoration

import android.content.Context
import androidx.lifecycle.viewModelScope
import anime.result.ui.MediaType
import anime.result.ui.ShareRequest
import app.analytics.settings.FileUtils
import app.auth.ImageRepository
import app.base.BaseViewModel
import app.remove.erase.ImageProcessor
import app.remove.erase.MediaSaveDependencies
import app.remove.erase.SaveMediaContinuation
import app.remove.erase.VideoDownloader
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.AnimeResponse
import ixvelio.app.remove.network.model.AnimeVideoResponse
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import sharing.ShareHelper
import ui.state.ProgressLoadingState
import util.decodeBase64Bitmap
import utils.BooleanUtils

/**
 * The restoration screen's state: the photo (before), its restored image (after), the progress of a backend step,
 * the retry offer, the one-shot saved flags, the image or video tab and the free saves left.
 */
data class RestorationUiState(
    val beforeImagePath: String? = null,
    val afterImagePath: String? = null,
    val progress: ProgressLoadingState? = null,
    val showRetry: Boolean = false,
    val saveImage: Boolean = false,
    val saveVideo: Boolean = false,
    val mediaType: MediaType = MediaType.IMAGE,
    val saveCount: Int? = null,
    val imageId: String = "",
    val outputImageId: String = "",
    val videoPath: String = "",
)

/**
 * The restoration screen's view model (ViewModelFactory kind 10). The backend calls are those of the anime path: the
 * edit call with the style "restoration" restores the photo, and its video is asked for (fetchAnime) and downloaded.
 */
class AnimeVideoViewModel(
    imageProcessor: ImageProcessor,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    imageRepository: ImageRepository,
    private val mediaSaveDependencies: MediaSaveDependencies,
) : BaseViewModel(imageProcessor, subscriptionRepository, context, imageRepository) {
    /**
     * Only the before image is known at start; the rest stays at defaults until restore runs.
     */
    val uiState = MutableStateFlow(RestorationUiState(beforeImagePath = imageProcessor.getCurrentImagePath()))

    init {
        // Copies the restoration entry of the shared save counter into saveCount for the view
        // model's whole life.
        viewModelScope.launch { availableSavingCounter.collect { counter -> uiState.update { it.copy(saveCount = counter.restoration) } } }
    }

    /** Sends the photo to be restored; the restored image becomes the slider's after image. */
    fun restore() = viewModelScope.launch {
        uiState.update { it.copy(progress = ProgressLoadingState(R.string.popup_loading_restoration), showRetry = false) }
        val result = BooleanUtils.safeApiCall {
            imageRepository.edit(
                null, FileUtils.filePart(imageProcessor.inputImageFile(), "input_image"),
                MultipartBody.Part.createFormData("style", STYLE), MultipartBody.Part.createFormData("run_config", "super"),
                MultipartBody.Part.createFormData("n_results", "1"),
            )
        }
        // Anything but a success gives null here, and only the first output image is used.
        val response = (result as? CustomResult.Success)?.data as AnimeResponse?
        val output = response?.outputImages?.firstOrNull()
        // A decoding error is caught and treated like a missing image.
        val bitmap = output?.image?.let { runCatching { decodeBase64Bitmap(context, it) }.getOrNull() }
        if (bitmap == null) {
            // Every failure ends here: progress cleared, retry offered, and any earlier after
            // image left in place.
            uiState.update { it.copy(progress = null, showRetry = true) }
            return@launch
        }
        val path = imageProcessor.saveBitmap(bitmap)
        // The bitmap is freed once written to a file; from here only the path is used.
        bitmap.recycle()
        uiState.update {
            // Both ids are kept for generateVideo, which does nothing while either is empty.
            it.copy(afterImagePath = path, imageId = response.imageId.orEmpty(), outputImageId = output.imageId.orEmpty(), progress = null)
        }
    }

    /** Shows the image or the video; the video is made the first time it is asked for. */
    fun setMediaType(mediaType: MediaType) {
        uiState.update { it.copy(mediaType = mediaType) }
        // Only an empty videoPath starts generation, so switching tabs doesn't repeat the request,
        // while a failed generation leaves it empty and the next switch tries again.
        if (mediaType != MediaType.IMAGE && uiState.value.videoPath.isEmpty()) generateVideo()
    }

    private fun generateVideo() = viewModelScope.launch {
        val state = uiState.value
        if (state.imageId.isEmpty() || state.outputImageId.isEmpty()) return@launch
        uiState.update { it.copy(progress = ProgressLoadingState(R.string.popup_loading_generate_video)) }
        // Uses the ids captured above, so a restore finishing meanwhile doesn't change this
        // request.
        val result = BooleanUtils.safeApiCall { imageRepository.fetchAnime(state.imageId, state.outputImageId, STYLE) }
        val videoPath = (result as? CustomResult.Success)?.let {
            // A failed request or a thrown download both end as a null path.
            runCatching { VideoDownloader(mediaSaveDependencies, (it.data as AnimeVideoResponse).videoUrl.orEmpty())() }.getOrNull()
        }
        uiState.update { it.copy(progress = null, videoPath = videoPath.orEmpty(), showRetry = videoPath == null) }
    }

    /** Saves what the tab shows to the gallery, counts the save and asks for the saved popup. */
    fun save() = viewModelScope.launch {
        val state = uiState.value
        if (state.mediaType == MediaType.IMAGE) {
            val path = state.afterImagePath ?: return@launch
            val saved = withContext(Dispatchers.IO) {
                imageProcessor.saveToGallery(imageProcessor.loadBitmap(path), context.getString(R.string.app_name))
            }
            // A null result means the write failed, so neither the counter nor the flag changes.
            if (saved == null) return@launch
            onImageSaved(SERVICE)
            uiState.update { it.copy(saveImage = true) }
        } else {
            if (state.videoPath.isEmpty()) return@launch
            @Suppress("UNCHECKED_CAST")
            val saved = runCatching {
                // The SaveMediaContinuation object is cast to a suspend block so withContext runs
                // it on the IO dispatcher; runCatching turns any throw into a failure.
                withContext(Dispatchers.IO, SaveMediaContinuation(mediaSaveDependencies, state.videoPath, null) as suspend CoroutineScope.() -> String)
            }
            if (saved.isFailure) return@launch
            onImageSaved(SERVICE)
            uiState.update { it.copy(saveVideo = true) }
        }
    }

    /** Shares what the tab shows to any app the user picks: the restored image, or the video once it is made. */
    fun share() {
        val state = uiState.value
        val path = if (state.mediaType == MediaType.IMAGE) state.afterImagePath.orEmpty() else state.videoPath
        // An empty path, before a restore or before the video exists, shares nothing; the MIME
        // type follows the tab.
        if (path.isNotEmpty()) ShareHelper.shareFile(context, path, if (state.mediaType == MediaType.IMAGE) "image/*" else "video/*", ShareRequest.ALL)
    }

    private companion object {
        /**
         * One value serves two calls: the style sent to the backend and the service name passed to
         * onImageSaved.
         */
        const val STYLE = "restoration"
        const val SERVICE = "restoration"
    }
}
