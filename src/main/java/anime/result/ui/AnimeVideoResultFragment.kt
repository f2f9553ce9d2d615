/*
 * Shows a video result in a player view. An ExoPlayer is built on each start and released on each
 * stop, and the item index, position and play-when-ready flag are kept in fields so that the next
 * start resumes from the same point. Pause and resume only toggle play-when-ready on the current
 * player. Once the view exists, the fragment collects the activity-scoped view model's state
 * through a ThumbnailLoadContinuation bound to this fragment, then calls processEdit.
 */
package anime.result.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import ixvelio.app.remove.databinding.FragmentAnimeVideoResultBinding as VideoThumbnailBinding
import kotlinx.coroutines.flow.collectLatest
import lifecycle.launchOnLifecycle
import ixvelio.app.remove.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AnimeVideoResultFragment : Fragment(R.layout.fragment_anime_video_result) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so requireBinding throws outside that
     * window.
     */
    private var binding: VideoThumbnailBinding? = null
    @JvmField var player: ExoPlayer? = null
    private val viewModel: EditorViewModel by activityViewModel()
    private var playWhenReady = true
    private var currentItemIndex = 0
    private var playbackPosition = 0L

    companion object {
        private const val SOURCE_ID = 0
    }

    val requireBinding: VideoThumbnailBinding
        get() = requireNotNull(binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The superclass inflates the layout passed to the constructor, and the binding attaches
        // to that view.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            binding = VideoThumbnailBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        player?.setPlayWhenReady(false)
    }

    override fun onResume() {
        super.onResume()
        player?.let {
            it.setPlayWhenReady(true)
        }
    }

    override fun onStart() {
        super.onStart()
        requireBinding.videoView.setControllerAutoShow(false)

        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        requireBinding.videoView.setPlayer(exoPlayer)
        exoPlayer.setPlayWhenReady(playWhenReady)
        // On the first start this seeks to item 0 at position 0 and plays at once; later starts
        // restore the values saved in onStop.
        exoPlayer.seekTo(currentItemIndex, playbackPosition)
        exoPlayer.addListener(FragmentPlaybackListener(0, this))
        player = exoPlayer
    }

    override fun onStop() {
        super.onStop()
        player?.let {
            // The state is copied before release, because the player is discarded and rebuilt on
            // the next start.
            playbackPosition = it.currentPosition
            currentItemIndex = it.currentMediaItemIndex
            playWhenReady = it.playWhenReady
        }
        player?.release()
        player = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchOnLifecycle {
            viewModel.state.collectLatest(
                ThumbnailLoadContinuation(this@AnimeVideoResultFragment, null) as suspend (AnimeResultUiModel) -> Unit
            )
        }
        viewModel.processEdit()
    }
}
