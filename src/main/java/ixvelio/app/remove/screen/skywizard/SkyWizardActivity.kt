/*
 * Runs the sky replacement editor on SkyWizardViewModel. onCreate sets the layout, gathers the
 * views into SkyWizardBinding and attaches the sky controller to the recycler. It wires clicks,
 * touches, sliders and save to small handler classes chosen by a kind number. While started, it
 * collects the view model's state into SkyWizardStateRenderer and the loading flag into
 * SkyWizardLoadingCollector, and a third flow into isPremium. A chosen sky and the revert action
 * both write the view model's state flow directly. save either starts the background job or opens
 * the tier sheet once the sky_wizard limit is reached.
 */
package ixvelio.app.remove.screen.skywizard

import ads2.AdsManager
import app.dailylimit.TierSelectDialogFragment
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity
import app.binding.SkyWizardBinding
import app.tabs.TabSelectedListener
import com.airbnb.epoxy.EpoxyRecyclerView
import com.facebook.internal.y_2
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.screen.removebg.editbackground.PopupActionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The sky replacement screen, over the photo that the picker prepared (processSkyWizardImage): the sky sets as tabs,
 * their skies as cards, the sky's opacity and the filter's strength as sliders, compare by holding, undo, redo,
 * revert, and save with the sky_wizard daily limit. (Missing from the tree; written from its callers.)
 */
class SkyWizardActivity : BaseActivity() {
    companion object {
        // The callers read these (as the decompiler left them) without using them.
        const val requestCode = 0
        const val stability = 0
    }

    val skyViewModel: SkyWizardViewModel by viewModel()
    override fun getViewModel(): SkyWizardViewModel = skyViewModel

    /**
     * Assigned in onCreate; any access before that throws.
     */
    lateinit var binding: SkyWizardBinding
    @JvmField val backgroundController = SkyBackgroundSelectionController()

    /** A fragment over the screen (none here); the loading dialog waits while one is added. */
    @JvmField var currentFragment: Fragment? = null

    /** The pro state as it last came; null before the first. */
    @JvmField var isPremium: Boolean? = null

    /** A sky set's tab: its skies show (selectedTabIndex). */
    @JvmField val tabSelectedListener = TabSelectedListener(this, 7)

    /**
     * Casts the exposed state to a mutable flow so this screen can write it; the cast throws if
     * the view model's state is not a MutableStateFlow.
     */
    @Suppress("UNCHECKED_CAST")
    private fun state() = viewModel.state as MutableStateFlow<SkyWizardUiModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sky_wizard)
        // The arguments are positional, so their order alone ties each view to its binding
        // property.
        binding = SkyWizardBinding(
            findViewById<ConstraintLayout>(R.id.sky_wizard_root), findViewById<ImageButton>(R.id.back),
            findViewById<View>(R.id.block_view), findViewById<ConstraintLayout>(R.id.bottom_layout),
            findViewById<ImageView>(R.id.btn_filter), findViewById<TextView>(R.id.btn_retry),
            findViewById<SkyWizardEditorView>(R.id.editor_view), findViewById<ConstraintLayout>(R.id.filter_layout),
            findViewById<TextView>(R.id.filter_value), findViewById<ImageButton>(R.id.iv_compare),
            findViewById<ImageButton>(R.id.iv_redo), findViewById<EpoxyRecyclerView>(R.id.recycler_view),
            findViewById<SaveButton>(R.id.save_button), findViewById<TextView>(R.id.sky_value),
            findViewById<Slider>(R.id.slider_filter), findViewById<Slider>(R.id.slider_sky),
            findViewById<TabLayout>(R.id.tab_layout), findViewById<TextView>(R.id.tv_revert),
            findViewById<Toolbar>(R.id.toolbar), findViewById<ImageButton>(R.id.iv_undo),
        )
        binding.recyclerView.setController(backgroundController)
        // A tap writes only the sky's URL into the state; the copy keeps the other fields.
        backgroundController.onSkySelected = { sky ->
            state().update { SkyWizardUiModel.copy(it, null, null, null, 0, sky.url, 0f, 0f, null, null, null, false, false, null, 8191 - 16) }
        }
        binding.titleText.setOnClickListener(SkyWizardClickListener(this, 0))
        binding.applyButton.setOnClickListener(SkyWizardClickListener(this, 1))
        binding.redoButton.setOnClickListener(SkyWizardClickListener(this, 2))
        binding.hintText.setOnClickListener(SkyWizardClickListener(this, 3))
        binding.closeButton.setOnClickListener(SkyWizardClickListener(this, 4))
        binding.undoButton.setOnTouchListener(SkyWizardTouchListener(this, 1))
        binding.editorView.setOnTouchListener(SkyWizardTouchListener(this, 0))
        binding.thumbnail.setOnClickListener { showFilterLayout() }
        (binding.secondarySlider as Slider).addOnChangeListener(SkyWizardSliderListener(this, 0))
        (binding.secondarySlider as Slider).addOnSliderTouchListener(SliderAnalyticsListener(0))
        (binding.primarySlider as Slider).addOnChangeListener(SkyWizardSliderListener(this, 1))
        (binding.primarySlider as Slider).addOnSliderTouchListener(SliderAnalyticsListener(1))
        (binding.saveButton as SaveButton).onClick = { save() }

        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch {
            // All three collections start on each STARTED and are cancelled together on stop;
            // collectLatest drops a state's handling when a newer one arrives first.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { state().collectLatest(SkyWizardStateRenderer(this@SkyWizardActivity, null) as suspend (SkyWizardUiModel) -> Unit) }
                launch {
                    (viewModel.isLoading as MutableStateFlow<Boolean>)
                        .collectLatest(SkyWizardLoadingCollector(this@SkyWizardActivity, null) as suspend (Boolean) -> Unit)
                }
                // isPremium keeps its last value after the screen stops, and stays null until this
                // flow first emits.
                launch { y_2.L().collect { isPremium = it } }
            }
        }
    }

    /** The premium plans, opened from the tier sheet's pro option (PopupActionHandler). */
    @JvmField
    val premiumPlanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /** The rewarded ad of the tier sheet's standard option (PopupActionHandler). */
    @JvmField
    val adsState = inject<AdsManager>()

    /**
     * Saves the photo with its new sky, but not past today's free sky_wizard saves: there the limit's sheet takes the
     * tap (TierSelectDialogFragment, whose choices PopupActionHandler takes).
     */
    fun save() {
        // Returns right after showing the sheet, so the background job never starts once the limit
        // is reached; the sheet learns the service through BUNDLE_SERVICE.
        if (viewModel.isLimitReached("sky_wizard")) return TierSelectDialogFragment().also {
            it.arguments = bundleOf("BUNDLE_SERVICE" to "sky_wizard")
            it.callback = PopupActionHandler(this, 2)
        }.show(supportFragmentManager, "TierSelectDialogFragment")
        viewModel.startBackgroundJob()
    }

    /** Opens the filter panel, or closes it when it is open. */
    fun showFilterLayout() {
        // Example: VISIBLE becomes GONE, and either GONE or INVISIBLE becomes VISIBLE.
        binding.rightPanel.visibility = if (binding.rightPanel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Undo and redo are on while there is something to undo or redo. */
    fun refreshViews() {
        // The two buttons follow the view model's stacks only when this runs, so it has to be
        // called again after either stack changes.
        binding.applyButton.isEnabled = viewModel.undoStack.isNotEmpty()
        binding.redoButton.isEnabled = viewModel.redoStack.isNotEmpty()
    }
}
