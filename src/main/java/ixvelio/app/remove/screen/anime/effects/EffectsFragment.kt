/*
 * Finds its category by name in the shared state on every update and passes it on only when it
 * changes. collectLatest cancels an update still being applied when a newer one arrives, so the
 * list ends on the latest category.
 */
package ixvelio.app.remove.screen.anime.effects

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import lifecycle.launchOnLifecycle

/**
 * One page of the style picker: the effects of the category named by the argument "category"
 * (EffectCategoryPagerAdapter), from the activity's view model; a tapped effect is selected there.
 */
class EffectsFragment : Fragment(R.layout.fragment_effects) {
    @JvmField
    val epoxyController: Lazy<EffectsEpoxyController> = lazy(LazyThreadSafetyMode.NONE) { EffectsEpoxyController() }
    @JvmField
    val listener = EffectsFragmentListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast ties this fragment to EffectSelectionActivity; hosted anywhere else, it throws
        // ClassCastException.
        val activity = requireActivity() as EffectSelectionActivity
        // Taps go to the activity's view model, so a pick on any page lands in the one shared
        // state.
        epoxyController.value.callbacks = { activity.viewModel.selectEffect(it) }
        ViewCompat.requireViewById<EpoxyRecyclerView>(view, R.id.effects).setController(epoxyController.value)
        // A null or unknown name matches no category, so the controller update receives null.
        val name = requireArguments().getString("category")
        launchOnLifecycle {
            @Suppress("UNCHECKED_CAST")
            activity.viewModel.uiState
                .map { state -> (state as EffectSelectionUiModel).categories.firstOrNull { (it as EffectCategory).categoryName == name } as EffectCategory? }
                .distinctUntilChanged()
                .collectLatest(EffectsControllerUpdateCoroutine(this@EffectsFragment, null) as suspend (EffectCategory?) -> Unit)
        }
    }

    companion object {
        const val companionInit = 0
    }
}
