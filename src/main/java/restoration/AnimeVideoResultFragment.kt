/*
 * Shows the restored photo as a thumbnail and plays its video in a Media3 player, both driven by
 * the view model's state. The player exists only between onStart and onStop, so the collector
 * skips the media step while it is null.
 */
package restoration

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import anime.result.ui.FragmentPlaybackListener
import coil.load
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.FragmentAnimeVideoResultBinding
import kotlinx.coroutines.delay
import lifecycle.launchOnLifecycle
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The restoration's video result (RestorationStateCollector adds it under the tag RestorationVideoResultFragment):
 * the video of the restored photo, as the anime video result plays its video, with the restored image as the
 * thumbnail until it plays.
 */
class AnimeVideoResultFragment : Fragment(R.layout.fragment_anime_video_result) {
    private val viewModel: AnimeVideoViewModel by activityViewModel()
    private var binding: FragmentAnimeVideoResultBinding? = null
    @JvmField
    var player: ExoPlayer? = null

    val requireBinding: FragmentAnimeVideoResultBinding get() = requireNotNull(binding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAnimeVideoResultBinding.bind(view)
        launchOnLifecycle {
            viewModel.uiState.collect { state ->
                requireBinding.thumbnail.load(state.afterImagePath.orEmpty())
                // The thumbnail covers the player while a backend step runs or before any video
                // exists.
                requireBinding.thumbnail.isVisible = state.progress != null || state.videoPath.isEmpty()
                val player = player ?: return@collect
                // Set only while the timeline is empty, so later emissions of the same state don't
                // restart playback.
                if (state.videoPath.isNotEmpty() && player.currentTimeline.windowCount == 0) {
                    player.setMediaItem(MediaItem.Builder().setUri(Uri.parse(state.videoPath)).build())
                    player.prepare()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A new player each start, released in onStop, so leaving the screen frees it and
        // returning rebuilds it.
        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        requireBinding.videoView.setControllerAutoShow(false)
        requireBinding.videoView.player = exoPlayer
        exoPlayer.playWhenReady = true
        exoPlayer.addListener(FragmentPlaybackListener(1, this))
        player = exoPlayer
    }

    override fun onStop() {
        super.onStop()
        player?.release()
        // Nulled after release so the collector never touches a released player.
        player = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // requireBinding throws once the binding is cleared.
        binding = null
    }
}

/** Hides the player's controls a moment after the video starts (HideThumbnailAfterDelay). */
suspend fun AnimeVideoResultFragment.delayedPlayerHideSuspend() {
    // Waits 500 ms in the caller's coroutine; cancelling it skips the hide.
    delay(500L)
    requireBinding.videoView.hideController()
}
