/*
 * Maps each editor tool to a dimension resource and returns it in pixels for the current display.
 */
package uikit

import android.content.Context
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/** The height of the photo editor's menu while the tool is open (EditorStateHandler animates it between tools). */
fun EditorTool.getHeightToolMenuEditor(context: Context): Int = context.resources.getDimensionPixelSize(
    when (this) {
        EditorTool.FILTER -> R.dimen.editor_menu_height_filter
        EditorTool.CROP -> R.dimen.editor_menu_height_crop
        EditorTool.ADJUST -> R.dimen.editor_menu_height_adjust
        // The when is exhaustive, so a new EditorTool constant fails to compile until it gets a
        // height. Stickers and text share one height.
        EditorTool.STICKERS, EditorTool.TEXT -> R.dimen.editor_menu_height_layers
    }
)
