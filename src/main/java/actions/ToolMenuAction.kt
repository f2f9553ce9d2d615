/*
 * Prepares the editor for a chosen tool: invoking it hands the tool to the menu view first, then
 * runs the extra step that only the filter or the crop tool needs.
 */
package actions

import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/**
 * The photo editor's tool setup (kind 25; EditorStateHandler runs it at once, or when the menu's height animation
 * ends): the tool's menu shows, the filter tool shows its intensity, and the crop tool gets the current image.
 * (In no file; written from its caller.)
 */
class ToolMenuAction(
    private val kind: Int,
    private val activity: EditorActivity,
    private val tool: EditorTool,
) : () -> Unit {
    override fun invoke() {
        activity.toolMenuView.setTool(tool)
        if (tool == EditorTool.FILTER) activity.showFilterOptions(true)
        // With no cached bitmap, let skips the call, so the crop view keeps the image it had.
        if (tool == EditorTool.CROP) activity.viewModel.cachedBitmap?.let(activity.cropImageView::setImageBitmap)
    }
}
