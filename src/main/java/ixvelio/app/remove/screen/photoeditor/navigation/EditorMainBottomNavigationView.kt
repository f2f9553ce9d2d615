/*
 * A horizontal tool strip that hands its tool list and current selection to an Epoxy controller,
 * which builds one item per tool. Picks from the strip go out through the controller's callback,
 * and the selection comes back in through the tool property, which forwards it to the controller
 * so the matching item is drawn as selected.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView
import editor.isNotSelectable
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import velvavel.result.ScreenCallback

class EditorMainBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {

    var tool: EditorTool? = null
        set(value) {
            // Non-selectable tools are ignored, so both the field and the highlighted item keep
            // the previous tool.
            if (value?.isNotSelectable() == true) {
                return
            }
            field = value
            menuEpoxyController.selectedItem = value
        }

    // A picked tool goes to the editor (ScreenCallback's case 5).
    private val menuEpoxyController: EditorNavigationEpoxyController by lazy {
        EditorNavigationEpoxyController().also { it.callbacks = ScreenCallback(this, 5) }
    }

    var listener: EditorNavigationMarker? = null

    init {
        // Reading the lazy controller here creates it and attaches it before any tools can be set.
        setController(menuEpoxyController)
    }

    fun setTools(items: List<EditorTool>) {
        menuEpoxyController.items = items
    }
}
