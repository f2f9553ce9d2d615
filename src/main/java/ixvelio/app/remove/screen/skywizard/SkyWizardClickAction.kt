/*
 * A no-argument action that empties both the undo and the redo stack, then writes a state copy
 * with the two slider values 100 and 50. It reaches the view model through the activity, so it
 * needs the activity's view model to exist.
 */
package ixvelio.app.remove.screen.skywizard

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The revert dialog's confirm (kind 0): the photo goes back to its own sky and ground (no sky's colour filter), with
 * the sliders at their start values and no undo or redo left. (Missing from the tree; written from its caller,
 * SkyWizardClickListener.)
 */
class SkyWizardClickAction(private val activity: SkyWizardActivity, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val viewModel = activity.viewModel
        // The stacks are emptied before the state update, so anything reacting to the new state
        // already sees no undo or redo.
        viewModel.undoStack.clear()
        viewModel.redoStack.clear()
        (viewModel.state as MutableStateFlow<SkyWizardUiModel>).update {
            SkyWizardUiModel.copy(it, null, null, null, 0, null, 100f, 50f, null, null, null, false, false, null, 8191 - 16 - 32 - 64 - 128)
        }
    }
}
