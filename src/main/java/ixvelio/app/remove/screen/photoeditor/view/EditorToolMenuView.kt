/*
 * Inflates the tool menu layout and shows one of its five sub-menus at a time. setTool records the
 * chosen tool, then sets the visibility of each menu so that only the one matching the tool is
 * visible. A tool that matches none of them hides all five.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import app.binding.EditorToolMenuBinding

import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.crop.CropMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView

class EditorToolMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    val binding: EditorToolMenuBinding
    /**
     * This stays null until setTool is first called, and only setTool can change it.
     */
    var currentTool: EditorTool? = null
        private set

    init {
        // Inflating with this view as the root attaches the layout's children to it, and bind must
        // follow so that it can find them.
        LayoutInflater.from(context).inflate(R.layout.view_editor_tool_menu, this)
        binding = EditorToolMenuBinding.bind(this)
    }

    /**
     * These getters return the views held by the binding, so they point to the same instances that
     * setTool shows and hides.
     */
    val menuCrop: CropMenuView
        get() = binding.menuCrop

    val menuFilter: FilterMenuView
        get() = binding.menuFilter

    val menuAdjust: AdjustMenuView
        get() = binding.menuAdjust

    val menuSticker: StickerMenuView
        get() = binding.menuSticker

    val menuText: TextMenuView
        get() = binding.menuText

    fun setTool(menu: EditorTool) {
        currentTool = menu
        binding.menuCrop.isVisible = menu == EditorTool.CROP
        binding.menuFilter.isVisible = menu == EditorTool.FILTER
        binding.menuAdjust.isVisible = menu == EditorTool.ADJUST
        binding.menuSticker.isVisible = menu == EditorTool.STICKERS
        binding.menuText.isVisible = menu == EditorTool.TEXT
    }
}
