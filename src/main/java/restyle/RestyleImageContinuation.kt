/*
 * Shows a restyled image for a style, reusing cachedRestyledImagePaths when possible. A cache hit
 * updates the selection and path without a request or a loading state. A miss shows a loading
 * message, sends the request, decodes the base64 output into a bitmap, saves it through
 * imageProcessor and caches the path. The imageId stored on success changes what the next request
 * uploads.
 */
package restyle

import util.decodeBase64Bitmap
import utils.BooleanUtils
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

suspend fun RestyleViewModel.restyleImageContinuation(styleId: String) {
    // 1. CHECK CACHE - If we have the image for this style, use it
    if (cachedRestyledImagePaths.containsKey(styleId)) {
        uiState.update {
            it.copy(
                restyledImagePath = cachedRestyledImagePaths[styleId].orEmpty(),
                selectedStyle = styleId,
                saved = false,
            )
        }
        return
    }

    uiState.update {
        it.copy(
            selectedStyle = styleId,
            saved = false,
            isLoading = true,
            loadingMessageResId = R.string.popup_loading_restyle,
            errorCode = null,
        )
    }

    val result = BooleanUtils.safeApiCall { restyleImageRequestContinuation(styleId) }

    // 3. Process Result
    if (result is CustomResult.Success) {
        // Once set, later requests send this id instead of re-uploading the input file.
        imageId = result.data.imageId

        // A. SAVE THE NEW STYLE TO CACHE
        result.data.outputImage?.let { base64Image ->
            if (base64Image.isNotEmpty()) {
                // Decode the output image into a Bitmap.
                val bitmap = decodeBase64Bitmap(context, base64Image)

                // Store the bitmap and get its path
                val saver = imageProcessor

                // The bitmap is recycled right after this, so it must not be used once saved.
                val path = saver.saveBitmap(bitmap)

                // Free up memory immediately!
                bitmap.recycle()

                // Caching under styleId lets reselecting this style skip the network.
                cachedRestyledImagePaths[styleId] = path.orEmpty()
                uiState.update {
                    it.copy(
                        restyledImagePath = path.orEmpty(),
                        isLoading = false,
                        errorCode = null,
                    )
                }
            } else {
                // A success with a missing or empty output image is reported with error code 1400.
                handleError(1400, RestyleStyle(styleId))
            }
        } ?: handleError(1400, RestyleStyle(styleId))
    } else if (result is CustomResult.Error) {
        // isLoading is cleared before handleError so the loader does not stay up.
        uiState.update { it.copy(isLoading = false) }
        handleError(result.errorCode, RestyleStyle(styleId))
    }
}
