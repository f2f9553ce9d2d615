/*
 * Sends the current image and chosen style to the image repository as multipart parts. It decodes
 * the first base64 output image, saves it to a file and upserts a result layer together with the
 * returned image id. If the image cannot be decoded it applies error 1400 and returns before
 * logging analytics. An API error marks the view model busy, then either stores a retry delay or
 * applies the error code.
 */
package anime.result.ui

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.analytics.settings.FileUtils
import com.facebook.internal.y_2
import okhttp3.MultipartBody
import util.decodeBase64Bitmap
import utils.BooleanUtils
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.AnimeResponse
import ixvelio.app.remove.network.model.CustomResult

internal suspend fun EditorViewModel.transformImageSuspend() {
    selectLayer(R.string.popup_loading_anime_transform, MediaType.IMAGE)
    val request = tempFiles.defaultItem
    val imagePart = state.value.imageId.takeIf { it.isNotEmpty() }?.let {
        MultipartBody.Part.createFormData("image_id", it)
    }
    // The input image is uploaded only when no image id is known yet
    val inputImagePart = if (imagePart == null) {
        FileUtils.filePart(imageProcessor.inputImageFile(), "input_image")
    } else {
        null
    }
    val stylePart = MultipartBody.Part.createFormData("style", request.effect?.styleId ?: "")
    val runConfigPart = MultipartBody.Part.createFormData("run_config", "super")
    // request.result is sent as the number of results to generate.
    val resultCountPart = MultipartBody.Part.createFormData("n_results", request.result)
    val result = BooleanUtils.safeApiCall {
        imageRepository.edit(imagePart, inputImagePart, stylePart, runConfigPart, resultCountPart)
    }
    when {
        result is CustomResult.Success -> {
            val outputImage = (result.data as AnimeResponse).outputImages
                ?.firstOrNull()
            val bitmap = outputImage?.image?.let {
                // A decode exception becomes null here, so it takes the same path as a response
                // with no image.
                runCatching { decodeBase64Bitmap(context, it) }.getOrNull()
            }
            if (bitmap == null) {
                applyIntegrity(1400, IntegrityState.idle)
                // This early return also skips the analytics event at the end.
                return
            }
            val path = imageProcessor.saveBitmap(bitmap)
            // The bitmap is recycled only after saveBitmap returns, so saving must finish with it
            // first; a null path is stored as an empty string.
            bitmap.recycle()
            val media = AnimeMediaResult(
                path.orEmpty(),
                null,
                outputImage?.imageId.orEmpty(),
                "",
                "",
                ""
            )
            val data = (result.data as AnimeResponse).imageId
            // The image id returned by the server is stored with the layer, so a later call can
            // send image_id instead of uploading the file again.
            EditorViewModel.upsertLayer(
                this, media, data.orEmpty(), false, false,
                !y_2.u(
                    y_2.t(),
                    "IS_ANIME_REFRESH_TOOLTIP_SHOWED",
                    false
                ),
                12
            )
        }

        result is CustomResult.Error -> {
            EditorViewModel.setBusy(this, true)
            val error: CustomResult.Error = result
            val statusCode = error.statusCode
            // For example, status 429 with a retryAfter value stores that delay in the state.
            // Status 429 without retryAfter, any other status, or no status at all applies the
            // error code instead.
            if (statusCode == null || statusCode != 429 || error.retryAfter == null) {
                applyIntegrity(error.errorCode, IntegrityState.idle)
            } else {
                state.update { AnimeResultUiModel.`copy$default`(it, null, null, null, null, null, false, false, null, false, false, false, error.retryAfter, null, 6143) }
            }
        }
    }
    // Logged after a success or an API error; style_id is empty when no effect is selected.
    Firebase.analytics.logEvent(
        "ANIME_EDITOR_TRANSFORM_IMAGE",
        bundleOf(
            "style_id" to (
                    request.effect?.styleId ?: ""
                    ),
            "quality" to "super"
        )
    )
}
