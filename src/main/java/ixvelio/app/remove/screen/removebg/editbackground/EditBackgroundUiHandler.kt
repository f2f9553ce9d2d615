/*
 * Renders the background editor's state and errors into the fragment. Kind 0 treats each emitted
 * value as an EditBackgroundUiModel and updates the image view, tabs, slider, save popup, loading
 * overlay and counter. Any other kind treats the value as an ErrorState and shows a dialog.
 * Because of the casts in emit, a handler must only be attached to a flow of the matching type.
 * The binding is read with !!, so emissions must arrive while the fragment's view exists.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import app.base.BaseActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.transform.ObjectInfo
import ixvelio.app.remove.R
import ui.state.ErrorState
import app.overlay.RemoveBackgroundState

internal class EditBackgroundUiHandler(
    private val fragment: EditBackgroundFragment,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> updateUi(value as EditBackgroundUiModel)
            else -> handleError(value as ErrorState)
        }
    }

    private suspend fun updateUi(uiModel: EditBackgroundUiModel) {
        val binding = fragment.binding!!
        uiModel.editBitmap?.let {
            binding.mainImageView.setInitialImageBitmap(it)
        }
        val backgroundTypes = uiModel.backgroundTypes ?: emptyList<Any?>()
        val selectedBackgroundPair = uiModel.selectedItemId
        val selectedItemId = selectedBackgroundPair?.second
        if (backgroundTypes.isNotEmpty()) {
            // Tabs are rebuilt only when there are fewer tabs than types. For example, 0 tabs and
            // 3 types rebuilds all three, while a later emission with the same 3 types leaves them
            // untouched. Listeners are cleared first so that the fragment's listener is attached
            // only once.
            if (binding.tabLayout.tabCount < backgroundTypes.size) {
                binding.tabLayout.removeAllTabs()
                binding.tabLayout.clearOnTabSelectedListeners()
                for (backgroundType in backgroundTypes) {
                    val tab = binding.tabLayout.newTab()
                    tab.setText((backgroundType as BackgroundItem).name)
                    binding.tabLayout.addTab(tab)
                }
                binding.tabLayout.addOnTabSelectedListener(fragment.tabSelectedListener)
            }
            // The tab is selected only on a mismatch, so select is never called on a tab that is
            // already current.
            if (binding.tabLayout.selectedTabPosition != uiModel.selectedTabIndex) {
                val selectedTabIndex: Int = uiModel.selectedTabIndex
                binding.tabLayout.getTabAt(selectedTabIndex)?.select()
            }
            // selectedTabIndex must lie within backgroundTypes, or this indexing throws.
            val backgroundType = backgroundTypes[uiModel.selectedTabIndex]
            fragment.backgroundSelectionController.backgroundType = backgroundType as? BackgroundItem
            fragment.backgroundSelectionController.selectedItemId = selectedItemId as? String
        }
        val opacity = uiModel.opacity
        val blurLabel = uiModel.blur
        // The pair's first element decides the renderer. A BackgroundPhoto applies blur and the
        // stored background transform, a ColorPalette applies opacity, and other types draw
        // nothing here.
        if (selectedBackgroundPair != null) {
            val (data, selectedItemId) = selectedBackgroundPair
            if (data is BackgroundPhoto) {
                binding.mainImageView.setPhotoBackground(
                    selectedItemId, blurLabel,
                    uiModel.backgroundInfo ?: ObjectInfo()
                )
            } else if (data is ColorPalette) {
                binding.mainImageView.setColorBackground(selectedItemId, opacity)
            }
        }
        // One slider serves two values: it shows opacity for color palettes and blur for any other
        // non-null item, and the label is switched to match.
        if (selectedBackgroundPair != null) {
            val data = selectedBackgroundPair.first
            if (data is ColorPalette) {
                binding.opacityLabel.setText(
                    fragment.getString(R.string.remove_background_opacity)
                )
                binding.opacitySlider.setValue(opacity)
            } else if (data != null) {
                binding.opacityLabel.setText(
                    fragment.getString(R.string.remove_background_blur)
                )
                binding.opacitySlider.setValue(blurLabel)
            }
        }
        if (uiModel.shouldShowSaveImagePopup) {
            val activity = fragment.activity as? BaseActivity
            activity?.showSavedImagePopup(uiModel.saveImageResult, null, null)
            // Clearing the flag right away stops the popup from showing again on the next emission
            // of this state.
            fragment.viewModel.state.update { it.copy(shouldShowSaveImagePopup = false) }
            // Reads the stored SAVED_REMOVE_BG_IMAGE_COUNT, adds one and writes it back.
            val index = com.facebook.internal.y_2.w(
                com.facebook.internal.y_2.t(),
                "SAVED_REMOVE_BG_IMAGE_COUNT"
            ) + 1
            com.facebook.internal.y_2.T(com.facebook.internal.y_2.t(), index, "SAVED_REMOVE_BG_IMAGE_COUNT")
            val activityDemo = fragment.activity as? BaseActivity
            // Sample images don't count towards the saved image total
            if (activityDemo?.isSampleImage != true) {
                com.facebook.internal.y_2.Z(com.facebook.internal.y_2.A() + 1)
            }
        }
        uiModel.progressLoading?.let {
            val messageRes = it.messageRes
            val messageStr = if (messageRes != 0) messageRes else null
            // A non-zero messageRes is passed on as the message, while zero becomes null. With no
            // progress state, the block view is hidden instead.
            fragment.viewLifecycleOwner.lifecycleScope.launch(block = EditBackgroundMessageCoroutine(messageStr, fragment, null) as suspend CoroutineScope.() -> Unit)
        } ?: run {
            fragment.viewLifecycleOwner.lifecycleScope.launch(block = HideBlockViewContinuation(fragment, null) as suspend CoroutineScope.() -> Unit)
        }
        binding.mainImageView.objectLayerView.setTransformInfo(uiModel.objectInfo ?: ObjectInfo())
        // The counter shows LIMIT once the remove_background limit is reached and ENABLE
        // otherwise, next to the available save count.
        val counterState = when {
            fragment.viewModel.isLimitReached("remove_background") -> RemoveBackgroundState.LIMIT
            else -> RemoveBackgroundState.ENABLE
        }
        binding.counter.state = counterState
        binding.counter.setCounter(uiModel.availableSaveCount)
    }

    private fun handleError(errorState: ErrorState) {
        // Every error state shows the activity's error dialog.
        if (errorState is ErrorState) {
            (fragment.activity as? BaseActivity)?.showErrorDialog(
                errorState.errorType,
                errorState.message
            ) {
                // Dismissal is handed back to the fragment together with the same error state.
                fragment.onErrorDialogDismissed(errorState)
            }
        }
    }
}
