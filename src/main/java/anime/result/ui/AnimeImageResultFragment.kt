/*
 * Shows the anime image result in a zoomable view and keeps it in step with the activity-scoped
 * EditorViewModel. The binding is created in onCreateView and cleared in onDestroyView. From
 * onViewCreated the state is collected into UpdateUiAdapter in fragment mode, which calls
 * loadImage and sets the compare, undo and redo buttons. Holding compare shows the original image.
 */
package anime.result.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ixvelio.app.remove.databinding.FragmentAnimeImageResultBinding as ImageOverlayBinding
import com.otaliastudios.zoom.ZoomImageView
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import lifecycle.launchOnLifecycle
import ixvelio.app.remove.R

class AnimeImageResultFragment : Fragment(R.layout.fragment_anime_image_result) {
    private var _binding: ImageOverlayBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding get() = requireNotNull(_binding)
    val viewModel by activityViewModel<EditorViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base class inflates the layout given to the constructor, so the binding only binds
        // that view.
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        _binding = ImageOverlayBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Pressing shows the original image, and lifting or cancelling shows the current result
        // again. Moves are ignored, and the event is always consumed.
        binding.btnCompare.setOnTouchListener { _, event -> if (event.action != android.view.MotionEvent.ACTION_MOVE) loadImage(if (event.action == android.view.MotionEvent.ACTION_DOWN) viewModel.state.value.originalImagePath else viewModel.state.value.currentResult?.animeImagePath.orEmpty()); true }
        binding.btnUndo.setOnClickListener(NavigationClickListener(this, 0))
        binding.btnRedo.setOnClickListener(NavigationClickListener(this, 1))
        launchOnLifecycle {
            observeEditorStateSuspend()
        }
    }

    private suspend fun observeEditorStateSuspend() {
        viewModel.state.collectLatest(UpdateUiAdapter(this, viewKey))
    }

    fun loadImage(path: String) {
        val zoomView: ZoomImageView = binding.vSnapPad
        zoomView.engine.clear()
        val file = File(path)
        val context = requireContext()
        val loaderBuilder = coil.ImageLoader.Builder(context)
        loaderBuilder.allowHardware(false)
        val imageLoader = loaderBuilder.build()
        val request = coil.request.ImageRequest.Builder(zoomView.context)
        request.data(file)
        request.target(zoomView)
        imageLoader.enqueue(request.build())
    }

    companion object {
        /**
         * Matches kind 0 in UpdateUiAdapter, which selects fragment rendering.
         */
        const val viewKey = 0
    }
}
