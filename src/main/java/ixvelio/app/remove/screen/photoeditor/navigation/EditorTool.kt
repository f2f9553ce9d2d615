/*
 * Fixed list of the photo editor's five tools. Each carries the string, icon and view id resources
 * its bottom navigation entry needs, plus an analytics id taken from the constant's name.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ixvelio.app.remove.R

/**
 * The photo editor's tools, as its bottom navigation lists them: a title, an icon and the id of its entry. In the
 * first commit's order: EditorStateHandler binds each tool's menu by its ordinal (0 filter, 2 adjust, 3 and 4 the
 * sticker and text layers).
 */
enum class EditorTool(@JvmField @StringRes val titleRes: Int, @JvmField @DrawableRes val iconRes: Int, val resId: Int) {
    /**
     * Each toolId is the lowercased constant name, so STICKERS logs as "stickers". Renaming an
     * entry changes its analytics id, and reordering entries changes their ordinals.
     */
    FILTER(R.string.photo_editor_filter, R.drawable.ic_editor_tool_selected, R.id.editor_tool_filter),
    CROP(R.string.photo_editor_crop, R.drawable.ic_editor_tool_selected, R.id.editor_tool_crop),
    ADJUST(R.string.photo_editor_adjust, R.drawable.ic_editor_tool_selected, R.id.editor_tool_adjust),
    STICKERS(R.string.photo_editor_stickers, R.drawable.ic_editor_tool_selected, R.id.editor_tool_stickers),
    TEXT(R.string.photo_editor_text, R.drawable.ic_editor_tool_selected, R.id.editor_tool_text);

    /** The tool's id in analytics events (ScreenCallback logs it when a tool is picked). */
    val toolId: String get() = name.lowercase()
}
