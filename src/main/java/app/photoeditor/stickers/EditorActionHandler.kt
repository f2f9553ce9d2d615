/*
 * Acts as a click callback whose integer type picks one of four editor actions. 0 closes the
 * editor and logs a back-with-loss event, and 1 starts saving. 2 resets all edits and history to
 * the original image. Any other value logs a save click and then saves at once, shows the unlock
 * dialog when the editor limit is reached, or asks for confirmation before saving.
 */
package app.photoeditor.stickers

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dialog.DownloadEnhanceImageFragment
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import unlock.UnlockDialog

class EditorActionHandler(
    val activity: EditorActivity,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                activity.finish()
                val bundle = Bundle()
                Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_CONFIRM_BACK_WITH_LOST", bundle)
            }
            1 -> {
                activity.startSave()
            }
            2 -> {
                // The reset clears tool selection, edits, graphic views, both undo and redo stacks
                // and the saved states before pushing a fresh state, so none of the earlier edits
                // can be undone back into.
                activity.resetToolSelection()
                activity.clearEdits()
                activity.photoEditorView.graphicView.graphicViews.clear()
                val vm = activity.viewModel
                val history = vm.undoRedoStack
                history.backStack.clear()
                history.forwardStack.clear()
                val savedStates = vm.savedStates
                savedStates.clear()
                // The fresh state uses the view model's default tool and the original image URI.
                val newEditorState = EditorState(PhotoEditorViewModel.DEFAULT_TOOL, vm.originImageUri)
                if (newEditorState.tool != EditorTool.CROP) {
                    vm.pushState(newEditorState, true)
                } else {
                    vm.pushState(newEditorState, true)
                }
                // The newly pushed top of the history, if any, becomes the first entry of the
                // emptied savedStates.
                vm.undoRedoStack.top()?.let { savedStates.add(it) }
                val bundle = Bundle()
                Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_CONFIRM_RESET_WITH_LOST", bundle)
            }
            else -> {
                val bundle = Bundle()
                Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_SAVE", bundle)
                // When this check returns true, saving starts directly, skipping both the limit
                // check and the confirmation dialog.
                if (com.facebook.internal.y_2.K()) {
                    activity.startSave()
                } else if (activity.viewModel.isLimitReached("editor")) {
                    UnlockDialog.show(activity.supportFragmentManager, "editor")
                } else {
                    // Saving is deferred to the dialog's onConfirm callback, which calls startSave
                    // on the handler's activity.
                    DownloadEnhanceImageFragment.newInstance("editor").apply { onConfirm = { this@EditorActionHandler.activity.startSave() } }
                        .show(activity.supportFragmentManager, "DownloadEnhanceImageFragment")
                }
            }
        }
    }
}
