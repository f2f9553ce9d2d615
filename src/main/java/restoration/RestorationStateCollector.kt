/*
 * Renders the restoration activity's UI state. Each emission updates the blocking overlay, the
 * retry button, the loading indicator, the save popups, the media result area and the save
 * button's counter or diamond. The saveImage and saveVideo flags are one-shot: after showing its
 * popup, the code writes the flag back to false through update, and the flow then emits the
 * cleared state. Because collect suspends for as long as the flow keeps emitting, the caller must
 * launch this in a coroutine tied to the activity.
 */
package restoration

import androidx.core.view.isVisible
import anime.result.ui.LoadingDialog
import anime.result.ui.MediaType
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.restore.RestorationActivity

suspend fun RestorationActivity
        .collectRestorationState() {
    viewModel.uiState.collect { state ->
        binding.blockView.isVisible = state.progress != null || state.showRetry
        binding.btnRetry.isVisible = state.showRetry
        // A messageRes of 0 means the loading indicator shows an empty string. A null progress
        // hides the indicator instead.
        state.progress?.let { progressUiState ->
            showLoading(
                progressUiState.messageRes
                    .takeIf { it != 0 }
                    ?.let { getString(it) }
                    .orEmpty()
            )
        } ?: hideLoading()

        if (state.saveImage) {
            LoadingDialog.show(
                supportFragmentManager,
                getString(R.string.popup_saved_image_title)
            )
            // One-shot flag: clear it so the popup is shown only once.
            viewModel.uiState.update {
                it.copy(saveImage = false)
            }
        }

        // Follows the same one-shot pattern as saveImage, with extra counter bookkeeping before
        // the popup.
        if (state.saveVideo) {
            // The first stored value is incremented only when isSaveCounted is false. The keyed
            // value is incremented on every video save, for example read as 3 and written back as
            // 4.
            if (!isSaveCounted) {
                val currentCount = com.facebook.internal.y_2.A()
                com.facebook.internal.y_2.Z(currentCount + 1)
            }

            val index = com.facebook.internal.y_2.w(
                com.facebook.internal.y_2.t(),
                "SAVED_RESTORATION_IMAGE_COUNT",
            )
            com.facebook.internal.y_2.T(
                com.facebook.internal.y_2.t(),
                index + 1,
                "SAVED_RESTORATION_IMAGE_COUNT",
            )
            LoadingDialog.show(
                supportFragmentManager,
                getString(R.string.popup_saved_video_title)
            )
            // Reset so the next emission does not repeat the counting or the popup.
            viewModel.uiState.update {
                it.copy(saveVideo = false)
            }
        }

        if (state.mediaType == MediaType.IMAGE) {
            showImageResult()
        } else {
            // The tag lookup stops repeated emissions from replacing the video fragment each time.
            val existed = supportFragmentManager
                .findFragmentByTag("RestorationVideoResultFragment")
            if (existed == null) {
                // commitAllowingStateLoss lets the transaction run even after the activity has
                // saved its state, where commit would throw.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.media_container,
                        AnimeVideoResultFragment(),
                        "RestorationVideoResultFragment",
                    )
                    .commitAllowingStateLoss()
            }
        }

        // This is true for images despite the name. Images disable the preview image and enable
        // the toolbar, and any other media type does the reverse.
        val isAfterVideo = state.mediaType == MediaType.IMAGE
        binding.previewImage.isEnabled = !isAfterVideo
        binding.toolbar.isEnabled = isAfterVideo

        // Premium-only feature shows the diamond instead of the save counter.
        if (viewModel.isLimitReached("restoration")) {
            binding.button.counter.isVisible = false
            binding.button.diamond.isVisible = true
        } else {
            // The counter and its layout show only when saveCount is non-null, and the text is
            // empty otherwise.
            binding.button.saveCountLayout.isVisible = state.saveCount != null
            binding.button.counter.isVisible = state.saveCount != null
            binding.button.counter.text = state.saveCount?.toString().orEmpty()
            binding.button.diamond.isVisible = false
        }
    }
}
