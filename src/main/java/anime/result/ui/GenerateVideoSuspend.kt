/*
 * Requests a video built from the state's image and the request's output image, downloads it, and
 * upserts a result holding both the remote URL and the local file path. If either id is empty it
 * returns before showing loading or logging anything. A failed call or failed download clears the
 * busy flag and applies an integrity error. After the early returns, the analytics event is logged
 * whatever the outcome.
 */
package anime.result.ui

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.remove.erase.VideoDownloader
import utils.BooleanUtils
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.AnimeVideoResponse
import ixvelio.app.remove.network.model.CustomResult

internal suspend fun EditorViewModel.generateVideoSuspend(request: AnimeMediaResult) {
    // With no effect the style id is sent as an empty string.
    val styleId = tempFiles.defaultItem.effect?.styleId ?: ""
    val imageId = state.value.imageId.takeIf { it.isNotEmpty() } ?: return
    val outputImageId = request.outputImageId.takeIf { it.isNotEmpty() } ?: return
    selectLayer(R.string.popup_loading_generate_video, state.value.animeResultTab)
    val result = BooleanUtils.safeApiCall {
        FetchAnimeSuspend(this@generateVideoSuspend, imageId, outputImageId, styleId)
    }
    when {
        result is CustomResult.Error -> {
            EditorViewModel.setBusy(this, false)
            applyIntegrity(result.errorCode, IntegrityState.loading)
        }
    }
    if (result is CustomResult.Success) {
        val download = runCatching {
            val videoUrl = (result.data as AnimeVideoResponse).videoUrl.orEmpty()
            // A null URL reaches the downloader as an empty string, and any exception it throws
            // ends up in download.isFailure.
            VideoDownloader(tempFiles, videoUrl)()
        }
        if (download.isSuccess) {
            val videoPath = download.getOrNull()
            val videoUrl = (result.data as AnimeVideoResponse).videoUrl
            // The result keeps the request's image fields and gallery path, and adds the remote
            // URL and the downloaded path.
            EditorViewModel.upsertLayer(
                this,
                AnimeMediaResult(
                    request.animeImagePath, request.animeImageGalleryUri, request.outputImageId,
                    videoUrl.orEmpty(), request.videoGalleryPath, videoPath.orEmpty()
                ),
                "", false, false, false, 14
            )
        }
        if (download.isFailure) {
            EditorViewModel.setBusy(this, false)
            // A download failure is reported with 1400, the same code the image transform uses
            // when decoding fails.
            applyIntegrity(1400, IntegrityState.loading)
        }
    }
    Firebase.analytics.logEvent(
        "ANIME_EDITOR_GENERATE_VIDEO",
        Bundle()
    )
}
