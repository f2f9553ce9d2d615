/*
 * Renders RestyleUiState snapshots from RestyleViewModel. onCreate inflates the binding into a
 * nullable field and wires the back, save and download-confirm actions. It then launches
 * lifecycleLaunchContinuation on the lifecycle scope and asks the view model to load the screen,
 * which it does on every creation. render switches the zoom view between the original and the
 * restyled image and rebuilds the style list. It also toggles loading, shows a save result once
 * and clears it from the state, and sets the save button's state and counter.
 */
package ixvelio.app.remove.screen.restyle

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.overlay.RemoveBackgroundState
import coil.load
import dialog.DownloadEnhanceImageFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.databinding.ActivityRestyleBinding
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import restyle.RestyleClickAction
import restyle.RestyleUiState
import restyle.RestyleViewModel
import restyle.lifecycleLaunchContinuation
import restyleitems.StyleItemModel
import java.io.File

/**
 * The restyle screen: the picked photo, the backend's styles to choose from, and the photo restyled in the chosen
 * style, to save. Written from its callers (the state it renders, the save and back actions, the style list).
 */
class RestyleActivity : BaseActivity() {
    val restyleViewModel: RestyleViewModel by viewModel()
    override fun getViewModel(): RestyleViewModel = restyleViewModel

    /**
     * Null until onCreate assigns it; render and showImage dereference it with !!, so neither may
     * run before onCreate.
     */
    var binding: ActivityRestyleBinding? = null

    /** Whether an image was saved from this screen already. */
    var hasSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRestyleBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.btnSave.onClick = RestyleClickAction(1, this)
        // The download choice saves the result when the user takes the download.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is DownloadEnhanceImageFragment) fragment.onConfirm = { viewModel.saveImage() }
        }
        lifecycleScope.launch { lifecycleLaunchContinuation() }
        viewModel.loadRestyleScreen()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back never finishes the screen here; it only opens the confirmation dialog, whose
        // confirm action is RestyleClickAction kind 0.
        showConfirmDialog(
            this, "", getString(R.string.restyle_back_message), getString(R.string.common_ok),
            RestyleClickAction(0, this), null, 4,
        )
    }

    /** Shows a state of the view model: the photo or its result, the styles, loading, a save's result, the save button. */
    fun render(state: RestyleUiState) {
        // Captured once for the whole render; this throws if render runs before onCreate has set
        // the field.
        val binding = binding!!
        val restyled = state.restyledImagePath
        // The original is shown only until a restyled path exists, then the restyled one takes over.
        if (state.originalImagePath.isNotEmpty() && restyled.isEmpty()) showImage(state.originalImagePath)
        if (restyled.isNotEmpty()) showImage(restyled)
        // Example: with originalImagePath "a.jpg" and an empty restyled path, a.jpg shows, save is
        // disabled and compare is hidden. Once the restyled path becomes "b.jpg", the view
        // switches to b.jpg and both controls turn on.
        binding.btnSave.isEnabled = restyled.isNotEmpty()
        binding.btnCompare.isVisible = restyled.isNotEmpty()
        val styles = state.availableStyles
        // An empty style list skips withModels, so the recycler keeps its earlier models instead
        // of clearing.
        if (styles.isNotEmpty()) binding.rvStyles.withModels { showStyles(this, styles, state.selectedStyle) }
        // The loading overlay is shown only if the loading dialog is not already visible, so it is not stacked twice.
        if (state.isLoading && supportFragmentManager.findFragmentByTag("LoadingDialogFragment")?.isVisible != true) {
            binding.blockView.isVisible = true
            showLoadingIfStarted(state.loadingMessageResId?.let { getString(it) } ?: "")
        }
        // Every non-loading state hides the block view and dismisses the dialog, even when nothing
        // was showing.
        if (!state.isLoading) {
            binding.blockView.isVisible = false
            dismissLoadingDialog()
        }
        state.saveResult?.let {
            // Set before the popup and never reset, so it stays true for the rest of this screen's
            // life.
            hasSaved = true
            showSavedImagePopup(it, null, null)
            // The save result is cleared so it is handled once.
            viewModel.uiState.update { current -> RestyleUiState.`copy$default`(current, null, null, null, null, null, false, false, null, null, 1007) }
        }
        // A reached limit takes priority over having a restyled image when choosing the save button state.
        binding.btnSave.state = when {
            // Example: a reached limit with a restyled image gives LIMIT, not ENABLE; no limit and
            // an empty restyled path gives DISABLE.
            viewModel.isLimitReached("restyle") -> RemoveBackgroundState.LIMIT
            restyled.isNotEmpty() -> RemoveBackgroundState.ENABLE
            else -> RemoveBackgroundState.DISABLE
        }
        binding.btnSave.setCounter(state.availableSaveCount)
    }

    /** Loads the image at path into the zoom view, unless the view shows it already (its tag holds the path). */
    private fun showImage(path: String) {
        val pad = binding!!.vSnapPad
        // render calls this for every state, so without the tag check each update would clear the
        // view's engine and reload the same file.
        if (pad.tag == path) return
        pad.engine.clear()
        pad.load(File(path))
        pad.tag = path
    }

    /** One model per style (duplicates dropped); the selected style is marked, and a tapped style is applied. */
    private fun showStyles(controller: com.airbnb.epoxy.EpoxyController, styles: List<*>, selectedStyleId: String) {
        // distinct compares the elements with equals before the cast, and every element is cast to
        // Effect, so a list holding anything else throws here.
        for (effect in styles.distinct().map { it as Effect }) {
            val model = StyleItemModel()
            model.id(effect.styleId)
            model.thumbnailUrl = effect.thumbnailUrl ?: ""
            model.name = effect.name ?: ""
            // selectedStyleId is non-null, so an effect with a null styleId is never marked, and
            // its tap does nothing.
            model.selected = effect.styleId == selectedStyleId
            model.clickListener = android.view.View.OnClickListener { effect.styleId?.let { viewModel.restyleImage(it) } }
            model.addTo(controller)
        }
    }
}
