/*
 * Applies one snapshot of the editor UI state to the fragment. It sets the image and the detected
 * object masks, shows or dismisses the loading dialog, navigates to the result, and shows the
 * onboarding tooltip. navigateToResult and showTooltip are one-shot flags: after acting on one,
 * the updater writes it back as false. The state emitted by that write reaches EditorObserver as a
 * new snapshot, which then neither navigates nor shows the tooltip again.
 */
package velvavel.result

import android.view.View
import androidx.navigation.fragment.findNavController
import app.dailylimit.PopupType
import app.dailylimit.TooltipPopup
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import app.base.BaseActivity
import ixvelio.app.remove.screen.editor.onboarding.VelvaVelEditorFragment

class EditorStateUpdater(
    private val state: EditorUiState,
    private val fragment: VelvaVelEditorFragment,
) {
    fun run() {
        // A null bitmap leaves whatever image the pad already shows.
        if (state.bitmap != null) {
            fragment.binding.vSnapPad.setImageBitmap(state.bitmap)
        }

        if (state.detectedObjects != null) {
            val padView = fragment.binding.vSnapPad
            padView.setDetectObjects(state.detectedObjects)
            // Selection is applied after the objects are installed, passing the suggested ids with
            // true.
            padView.setMasksSelected(state.suggestedObjectIds, true)
            val removeObjectButton = fragment.binding.vRemove
            // The remove button appears once detected objects exist.
            removeObjectButton.visibility = View.VISIBLE
        }

        val isScanning = state.isScanning
        val isRemoving = state.isRemoving
        // If scanning and removing are both set, both loading calls are made, with the removing
        // message second.
        if (isScanning || isRemoving) {
            if (isScanning) {
                val activity = fragment.requireActivity() as BaseActivity
                val scanningLoadingMessage = fragment.getString(R.string.loading_scanning_object_message)
                activity.showLoadingWithTitle(scanningLoadingMessage)
            }
            if (isRemoving) {
                val activity = fragment.requireActivity() as BaseActivity
                val removeObjectsLoadingMessage = fragment.getString(R.string.popup_loading_remove_objects)
                activity.showLoadingWithTitle(removeObjectsLoadingMessage)
            }
        } else {
            // Dismissal runs for every state with neither flag set, including states where no
            // dialog is open.
            val activity = fragment.requireActivity() as BaseActivity
            activity.dismissLoadingDialog()
        }

        // The result destination receives the index from this fragment's own navigation arguments.
        if (state.navigateToResult) {
            val navController = fragment.findNavController()
            val fragmentArgs = fragment.navArgs
            navController.navigate(
                ToResultAction(fragmentArgs.index)
            )
            // Clearing the flag straight after navigating keeps the next emission from navigating
            // a second time.
            fragment.editorViewModel.state.update {
                it.copy(navigateToResult = false)
            }
        }

        if (state.showTooltip) {
            val removeObjectButton = fragment.binding.vRemove

            // The tooltip is anchored to the remove button. The returned popup is kept on the
            // fragment.
            val tooltipPopup = TooltipPopup.showTooltip(
                removeObjectButton,
                PopupType.SUPER_ERASE_ONBOARDING,
                48,
                null
            )
            fragment.popupWindow = tooltipPopup
            fragment.editorViewModel.state.update {
                it.copy(showTooltip = false)
            }
        }
    }
}
