/*
 * Shows the restoration's before and after images in a comparison slider, driven by the view model
 * that this fragment shares with its host activity. The base Fragment inflates the layout given in
 * the constructor, and onCreateView binds that view. The binding exists only between onCreateView
 * and onDestroyView. While the view is alive, each UI state emission is collected and its image
 * paths are pushed into the slider through requireBinding.
 */
package restoration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.collect
import lifecycle.launchOnLifecycle
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.databinding.FragmentRestorationImageResultBinding

class RestorationResultFragment :
    Fragment(R.layout.fragment_restoration_image_result) {
    /**
     * Scoped to the activity, so this fragment sees the same uiState that the activity collects.
     */
    private val viewModel: AnimeVideoViewModel by activityViewModel()
    private var binding: FragmentRestorationImageResultBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Binds to the view the base class already inflated, rather than inflating the layout a
        // second time.
        return super.onCreateView(inflater, container, savedInstanceState)
            ?.apply { binding = FragmentRestorationImageResultBinding.bind(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not held after its lifecycle ends.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        launchOnLifecycle {
            // Every emission reapplies whichever paths are non-null, and a null path leaves the
            // slider's current image unchanged.
            viewModel.uiState.collect { state ->
                state.beforeImagePath?.also { path ->
                    requireBinding().slider.setBeforeImage(path)
                }
                state.afterImagePath?.also { path ->
                    requireBinding().slider.setAfterImage(path, true)
                }
            }
        }
    }

    private fun requireBinding(): FragmentRestorationImageResultBinding {
        // Throws if called before onCreateView or after onDestroyView, when binding is null.
        return binding ?: throw IllegalArgumentException("Required value was null.")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
