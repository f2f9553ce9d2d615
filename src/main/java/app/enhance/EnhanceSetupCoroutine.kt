/*
 * Prepares the enhance screen for the current image: picks scale options from the image size,
 * records the current path as both original and current, publishes it to resultState and
 * pathState, then launches an initial enhancement with argument 2 on the IO dispatcher.
 */
package app.enhance

import androidx.lifecycle.viewModelScope
import app.remove.erase.RemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EnhanceSetupCoroutine(
    val viewModel: EnhanceImageViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val imageSize = viewModel.imageStorage.imageSize(viewModel.imageStorage.getCurrentImagePath())
        // The size limit comes from remote config, picked by y_2.K(), and falls back to 3000 when
        // the chosen value is null.
        val maxSupportedImageSize = if (com.facebook.internal.y_2.K()) {
            RemoteConfigManager.enhanceImageConfig.premiumMaxSupportedImageSize
        } else {
            RemoteConfigManager.enhanceImageConfig.standardMaxSupportedImageSize
        } ?: 3000
        // The scale options depend on whether the image already has the maximum supported size
        if (maxOf(imageSize?.first ?: 0, imageSize?.second ?: 0) == maxSupportedImageSize) {
            // E.g. a 3000x2000 image with limit 3000 matches, so option 2 maps to 1 and 4 to 2; a
            // missing size counts as 0.
            viewModel.faceSizes = mapOf(Pair(2, 1), Pair(4, 2))
        } else {
            viewModel.faceSizes = mapOf(Pair(2, 2), Pair(4, 4))
        }
        viewModel.originalPath = viewModel.imageStorage.getCurrentImagePath()
        viewModel.currentPath = viewModel.imageStorage.getCurrentImagePath()
        viewModel.resultState.emit(viewModel.imageStorage.getCurrentImagePath())
        viewModel.pathState.emit(viewModel.imageStorage.getCurrentImagePath())
        viewModel.viewModelScope.launch(Dispatchers.IO) { EnhanceImageCoroutine(viewModel, 2, false).invoke() }
    }
}
