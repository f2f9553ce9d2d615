package app.photoeditor.stickers

import android.os.Bundle
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import unlock.UnlockDialog

/**
 * The type picks the action: 0 closes without saving, 1 saves, 2 resets all edits, anything else
 * runs the gated save.
 */
class EditorActionHandler(
    val activity: EditorActivity,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                // finish only schedules the close, so the event below is still logged.
                activity.finish()
                val bundle = Bundle()
                kd.a_2.a().a.zzy("LOCAL_EDITOR_CLICK_CONFIRM_BACK_WITH_LOST", bundle)
            }
            1 -> {
                activity.startSave()
            }
            2 -> {
                activity.resetToolSelection()
                activity.photoEditorView.clearEdits()
                // History and saved states are cleared before the fresh state is set, so nothing
                // from earlier edits survives the reset.
                activity.photoEditorView.graphicView.graphicViews.clear()
                val vm = activity.viewModel
                val history = vm.history
                history.undoStack.clear()
                history.redoStack.clear()
                val savedStates = vm.savedStates
                savedStates.clear()
                val newEditorState = EditorState(vm.defaultTool(), vm.originImageUri)
                if (newEditorState.tool != EditorTool.CROP) {
                    vm.setState(newEditorState, true)
                } else {
                    vm.setCropState(newEditorState, true)
                }
                (vm.history.current() as EditorState?)?.let { savedStates.add(it) }
                val bundle = Bundle()
                kd.a_2.a().a.zzy("LOCAL_EDITOR_CLICK_CONFIRM_RESET_WITH_LOST", bundle)
            }
            else -> {
                val bundle = Bundle()
                kd.a_2.a().a.zzy("LOCAL_EDITOR_CLICK_SAVE", bundle)
                // Saves directly when this check passes; otherwise the unlock dialog if available,
                // else the download fragment.
                if (com.facebook.internal.y_2.K()) {
                    activity.startSave()
                } else if (activity.viewModel.isUnlockAvailable("editor")) {
                    UnlockDialog.show(activity.supportFragmentManager, "editor")
                } else {
                    com.bumptech.glide.d_2.H("editor")
                        .show(activity.supportFragmentManager, "DownloadEnhanceImageFragment")
                }
            }
        }
    }
}
