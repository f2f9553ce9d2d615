/*
 * Builds the multipart parts for a restyle request and sends them through imageRepository.
 */
package restyle

import app.analytics.settings.FileUtils
import okhttp3.MultipartBody
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RestyleImageResponse

suspend fun RestyleViewModel.restyleImageRequestContinuation(styleId: String): RestyleImageResponse {
    // 1. Prepare Inputs
    val imageSource =
        if (imageId.isNullOrEmpty()) {
            FileUtils.filePart(imageProcessor.inputImageFile(), "input_image")
        } else {
            null
        }
    // Exactly one of imageSource and existingId is non-null: the input file on the first request,
    // the stored image_id afterwards.
    val existingId = if (!imageId.isNullOrEmpty()) MultipartBody.Part.createFormData("image_id", imageId ?: "") else null
    // style_id is sent on every request.
    val styleIdBody = MultipartBody.Part.createFormData("style_id", styleId)

    // 2. Call Repository (Suspend)
    return imageRepository.restyleImage(imageSource, existingId, styleIdBody)
}
