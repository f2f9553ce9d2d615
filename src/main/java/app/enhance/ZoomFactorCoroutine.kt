/*
 * Builds the multipart enhance request from the zoom_factor field and the input image file, then
 * returns the parsed response. It calls enhancePro when y_2.K() is true and enhanceStandard
 * otherwise. A null zoomFactor is sent as the text "null".
 */
package app.enhance

import app.analytics.settings.FileUtils
import com.facebook.internal.y_2
import ixvelio.app.remove.network.model.EnhanceImageResponse
import okhttp3.MultipartBody

class ZoomFactorCoroutine(val viewModel: EnhanceImageViewModel, val zoomFactor: Int?, val input: EnhanceStateHolder) {
    suspend fun invoke(): EnhanceImageResponse {
        return if (y_2.K()) {
            viewModel.appSettings.enhancePro(MultipartBody.Part.createFormData("zoom_factor", zoomFactor.toString()), FileUtils.filePart(
                viewModel.imageStorage.inputImageFile(), "input_image"))
        } else {
            viewModel.appSettings.enhanceStandard(MultipartBody.Part.createFormData("zoom_factor", zoomFactor.toString()), FileUtils.filePart(
                viewModel.imageStorage.inputImageFile(), "input_image"))
        }
    }
}
