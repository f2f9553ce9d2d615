/*
 * Hosts a chip row and a ViewPager2 of category pages, both driven by the view model's uiState,
 * which render reads on each change while the screen is started. A chip tap and a page swipe both
 * call selectCategory. render then moves the pager to the selected category, so the chips and the
 * pager stay in step. The one-shot requests in the state are cleared in the state before their
 * screen opens, so rendering the updated state does not open that screen again.
 */
package ixvelio.app.remove.screen.anime.effects

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import com.facebook.internal.y_2
import databinding.EffectTutorialBinding
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.databinding.ActivityEffectSelectionBinding
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.profilephoto.collectWhenStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.ActivityIntents
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The anime service's style picker: the effects of ANIME_CONFIG by category (chips and one page each). A picked effect
 * opens the result screen when the photo is picked already (openService's "extra_is_photo_selected"), else the
 * picker; a premium effect for a user who is not premium opens the premium offer instead. The first visit shows the
 * tutorial (TutorialInflateListener) on the first effect of the category until it is dismissed or the effect picked.
 */
class EffectSelectionActivity : BaseActivity() {
    private val effectViewModel: EffectSelectionViewModel by viewModel()
    override fun getViewModel(): EffectSelectionViewModel = effectViewModel
    val binding: ActivityEffectSelectionBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityEffectSelectionBinding.inflate(layoutInflater) }
    private val categoryController = CategoryEpoxyController()
    /**
     * The last isLoading value handed to the toggle coroutine, so renders with an unchanged value
     * start no new coroutine.
     */
    private var loadingShown = false
    @JvmField var tutorialBinding: EffectTutorialBinding? = null

    // The result screen asks to close the picker too when it has no effect to apply ("extra_close").
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.data?.getBooleanExtra("extra_close", false) == true) finish()
    }

    @Suppress("UNCHECKED_CAST")
    private val state get() = viewModel.uiState as MutableStateFlow<EffectSelectionUiModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val photoPicked = intent.getBooleanExtra("extra_is_photo_selected", false)
        // Mask 447 takes only isPhotoPicked.
        state.update { EffectSelectionUiModel.`copy$default`(it, null, null, null, false, false, false, photoPicked, false, false, 447) }
        // Mask 255 takes only showGuideline, which markTutorialShown clears.
        if (!y_2.u(y_2.t(), "SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", false)) {
            state.update { EffectSelectionUiModel.`copy$default`(it, null, null, null, false, false, false, false, false, true, 255) }
        }
        binding.back.setOnClickListener(EffectSelectionClickListener(this, 0))
        // Chip taps go straight to the view model; the chips redraw once the new selection comes
        // back through render.
        categoryController.callbacks = { viewModel.selectCategory(it) }
        binding.categories.setController(categoryController)
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // A swipe selects the page's category, and a position past the loaded list is ignored.
            // When render sets currentItem itself, this passes on a category that is already
            // selected.
            override fun onPageSelected(position: Int) {
                (state.value.categories.getOrNull(position) as EffectCategory?)?.let { viewModel.selectCategory(it) }
            }
        })
        collectWhenStarted(state, this) { render(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun render(model: EffectSelectionUiModel) {
        val categories = model.categories as List<EffectCategory>
        // The adapter is built once, from the first non-empty category list; later changes to the
        // names do not reach the pager.
        if (binding.pager.adapter == null && categories.isNotEmpty()) {
            binding.pager.adapter = EffectCategoryPagerAdapter(this, ArrayList(categories.map { it.categoryName }))
        }
        categoryController.categories = categories
        categoryController.selectedCategory = model.selectedCategory
        // indexOf uses equals and returns -1 when nothing is selected, which leaves the pager
        // alone. The currentItem check avoids re-setting the page already shown.
        val page = categories.indexOf(model.selectedCategory)
        if (page >= 0 && binding.pager.currentItem != page) binding.pager.currentItem = page
        // The tutorial is anchored on the first effect of the selected category. With no selection
        // or an empty category there is no tutorial yet, and the next render tries again.
        val tutorialEffect = model.selectedCategory?.effects?.firstOrNull() as Effect?
        if (model.showGuideline && tutorialBinding == null && tutorialEffect != null) {
            // The listener must be set before inflate to hear the inflation.
            binding.tutorialStub.setOnInflateListener(TutorialInflateListener(this, tutorialEffect, 0))
            binding.tutorialStub.inflate()
        }
        // Once the tutorial exists, every render shows or hides it to match showGuideline.
        tutorialBinding?.root?.isVisible = model.showGuideline
        if (model.isLoading != loadingShown) {
            loadingShown = model.isLoading
            lifecycleScope.launch(block = EffectActivityToggleCoroutine(model.isLoading, this, null) as suspend CoroutineScope.() -> Unit)
        }
        if (model.showPremium) {
            // Mask 383 takes only showPremium.
            state.update { EffectSelectionUiModel.`copy$default`(it, null, null, null, false, false, false, false, false, false, 383) }
            // Opens with the source anime_style, once per request, because the flag was cleared
            // just above.
            startActivity(PremiumPlanActivity.newIntent(this, "anime_style", false))
        }
        if (model.selectedEffect != null) {
            // Mask 499 clears the selected effect and the picker request, so each pick opens one screen.
            state.update { EffectSelectionUiModel.`copy$default`(it, null, null, null, false, false, false, false, false, false, 499) }
            // With showImagePicker set, the anime photo picker opens. Otherwise the result screen
            // opens through resultLauncher, so its answer can close this screen.
            if (model.showImagePicker) {
                startActivity(ActivityIntents.createPickerIntent(this, "anime"))
            } else {
                resultLauncher.launch(Intent(this, AnimeResultActivity::class.java))
            }
        }
    }

    companion object {
        const val companionInit = 0
        const val DEFAULT_FLAG = 0
    }
}
