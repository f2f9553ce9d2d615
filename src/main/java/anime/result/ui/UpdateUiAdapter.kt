/*
 * Turns each AnimeResultUiModel emission into view updates and serves as the collector for the
 * view model's state flow. Kind 0 treats the receiver as the image fragment. Any other kind treats
 * it as the result activity. The activity path also handles one-time events such as saved
 * messages, the refresh tooltip and the rate-limit dialog. For each, it acts and then writes an
 * updated state back into the view model, so the flow emits again and this adapter runs once more.
 */
package anime.result.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import app.base.CancelOkDialogAction
import app.dailylimit.ActionDialog
import com.facebook.internal.y_2
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity

// Renders the UI state for the image result fragment (kind 0) or the result activity (any other kind).
class UpdateUiAdapter(
    private val receiver: Any,
    private val kind: Int,
) : suspend (AnimeResultUiModel) -> Unit {
    /**
     * Called by collectLatest for each state, and the rendering itself never suspends.
     */
    override suspend fun invoke(model: AnimeResultUiModel) {
        renderState(model)
    }

    fun renderState(model: AnimeResultUiModel) {
        when (kind) {
            0 -> renderFragment(model)
            else -> renderActivity(model)
        }
    }

    private fun renderFragment(model: AnimeResultUiModel) {
        val fragment = receiver as AnimeImageResultFragment
        val currentResult = model.currentResult
        val currentImage = currentResult?.animeImagePath.orEmpty()
        // With no result yet, the original image is shown and compare is hidden, because there is
        // nothing to compare against.
        if (currentImage.isNotEmpty()) {
            fragment.loadImage(currentImage)
            fragment.binding.btnCompare.visibility = View.VISIBLE
        } else {
            fragment.loadImage(model.originalImagePath)
            fragment.binding.btnCompare.visibility = View.GONE
        }
        val results = model.results
        fragment.binding.btnUndo.isVisible = results.size > 1
        // indexOf gives -1 when the current result is null or not in the list, and that disables
        // undo. For example, with three results and the current one at index 2, undo is enabled
        // and redo is disabled, since 2 < 2 is false.
        fragment.binding.btnUndo.isEnabled = results.indexOf(currentResult) > 0
        fragment.binding.btnRedo.isVisible = results.size > 1
        fragment.binding.btnRedo.isEnabled = results.indexOf(currentResult) < results.size - 1
    }

    private fun renderActivity(model: AnimeResultUiModel) {
        val activity = receiver as AnimeResultActivity
        val binding = activity.binding
        // The block view covers the content while loading or after an error, and only an error
        // shows retry.
        binding.blockView.isVisible = model.progressLoading != null || model.hasError
        binding.btnRetry.isVisible = model.hasError
        val progressLoading = model.progressLoading
        if (progressLoading != null) {
            val text = activity.getString(progressLoading.messageRes)
            activity.showError(text)
        } else {
            activity.hideError()
        }
        if (model.showImageSavedMessage) {
            LoadingDialog.show(activity.supportFragmentManager, activity.getString(R.string.popup_saved_image_title))
            // Writes a copied state into the view model. The update makes the flow emit again, so
            // this method runs again with the new state.
            activity.viewModel.state.update { AnimeResultUiModel.`copy$default`(it, null, null, null, null, null, false, false, null, false, false, false, null, null, 8159) }
        }
        if (model.showVideoSavedMessage) {
            if (!activity.isSaveCounted) {
                y_2.Z(y_2.A() + 1)
            }
            // This runs on every video-saved state, whether or not isSaveCounted is set.
            y_2.T(y_2.t(), y_2.w(y_2.t(), "SAVED_ANIME_IMAGE_COUNT") + 1, "SAVED_ANIME_IMAGE_COUNT")
            LoadingDialog.show(activity.supportFragmentManager, activity.getString(R.string.popup_saved_video_title))
            activity.viewModel.state.update { AnimeResultUiModel.`copy$default`(it, null, null, null, null, null, false, false, null, false, false, false, null, null, 8127) }
        }
        when (model.animeResultTab) {
            MediaType.IMAGE -> activity.showImageResult()
            else -> {
                // The tag lookup stops repeated emissions from replacing an existing video
                // fragment. commitAllowingStateLoss lets the swap run even after the state has
                // been saved.
                val videoFragment = activity.supportFragmentManager.findFragmentByTag("AnimeVideoResultFragment")
                if (videoFragment == null) {
                    activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.media_container, AnimeVideoResultFragment(), "AnimeVideoResultFragment")
                        .commitAllowingStateLoss()
                }
            }
        }
        // The tab of the visible result is disabled, so only the other tab can be tapped.
        binding.imageTab.isEnabled = model.animeResultTab != MediaType.IMAGE
        binding.videoTab.isEnabled = model.animeResultTab == MediaType.IMAGE
        if (model.showRefreshTooltip) {
            y_2.V(y_2.t(), "IS_ANIME_REFRESH_TOOLTIP_SHOWED", true)
            activity.viewModel.state.update { AnimeResultUiModel.`copy$default`(it, null, null, null, null, null, false, false, null, false, false, false, null, null, 7935) }
        }
        if (model.isEffectNotExists) {
            // When the effect does not exist, the activity finishes with extra_close set to true
            // for its caller.
            activity.setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("extra_close", true)
                },
            )
            activity.finish()
        }
        model.retryAfter?.let { retryAfter ->
            val time = "${retryAfter / 60}m${retryAfter % 60}s"
            val spannable =
                SpannableStringBuilder().apply {
                    val template = activity.getString(R.string.popup_error_rate_limit_body, time)
                    append(template)

                    // Only the first place where the time appears in the formatted text is made
                    // bold.
                    val start = template.indexOf(time)
                    val end = start + time.length
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            val message = SpannedString.valueOf(spannable)
            val title = activity.getString(R.string.popup_error_rate_limit_title)
            ActionDialog().apply {
                this.title = title
                this.message = message
                primaryAction = CancelOkDialogAction(activity, 1)
                secondaryAction = null
                // Back presses and outside taps do not dismiss the dialog, so the primary action
                // is the way out.
                isCancelable = false
                icon = R.drawable.ic_server_outage
                gravity = Gravity.CENTER
                dismissListener = null
            }.show(activity.supportFragmentManager, null)
            activity.viewModel.state.update { AnimeResultUiModel.`copy$default`(it, null, null, null, null, null, false, false, null, false, false, false, null, null, 6143) }
        }
        // Premium users see the diamond and no count. Otherwise a null count hides the counter and
        // its layout.
        if (activity.viewModel.isPremium) {
            binding.layoutSaveCount.counter.isVisible = false
            binding.layoutSaveCount.diamond.isVisible = true
        } else {
            val count = model.availableSaveCount
            binding.layoutSaveCount.saveCountLayout.isVisible = count != null
            binding.layoutSaveCount.counter.isVisible = count != null
            binding.layoutSaveCount.counter.text = count?.toString().orEmpty()
            binding.layoutSaveCount.diamond.isVisible = false
        }
    }
}
