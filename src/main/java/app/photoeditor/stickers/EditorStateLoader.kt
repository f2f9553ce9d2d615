/*
 * Switches the editor to selectedTool by pushing a new EditorState built from an image URI and,
 * for some tool pairs, the current tool state.
 */
package app.photoeditor.stickers

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import tooling.hasToolseries

class EditorStateLoader(
    val fromOrigin: Boolean,
    val activity: EditorActivity,
    val currentTool: EditorTool,
    val selectedTool: EditorTool
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With fromOrigin, or when both tools pass hasToolseries, the current image URI is kept.
        // Otherwise the pending edit is confirmed and tool selection reset, and the confirmed
        // image is used, falling back to the current URI when confirmEdit returns null.
        val imageFromConfirm = if (fromOrigin) {
            activity.viewModel.currentImageUri()
        } else if (currentTool.hasToolseries() && selectedTool.hasToolseries()) {
            activity.viewModel.currentImageUri()
        } else {
            val image = activity.confirmEdit()
            activity.resetToolSelection()
            image ?: activity.viewModel.currentImageUri()
        }
        // The current tool state carries over only between two tools that both pass hasToolseries;
        // any other switch starts with null.
        val drawingPath = if (currentTool.hasToolseries() && selectedTool.hasToolseries()) {
            activity.viewModel.currentToolState()
        } else {
            null
        }
        val vm = activity.viewModel
        val newEditorState = EditorState(
            selectedTool,
            imageFromConfirm,
            drawingPath
        )
        if (newEditorState.tool != EditorTool.CROP) {
            vm.pushState(newEditorState, true)
        } else {
            vm.pushState(newEditorState, true)
        }
    }
}
