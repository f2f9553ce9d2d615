/*
 * Builds one Epoxy model per tool, marks the one equal to selectedItem, and reports taps on any
 * other tool through callbacks.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import android.view.View
import com.airbnb.epoxy.EpoxyController

class EditorNavigationEpoxyController : EpoxyController() {
    var items: List<EditorTool> by RebuildOnChangeProperty(emptyList<EditorTool>(), this, 0)
    var selectedItem: EditorTool? by RebuildOnChangeProperty(null, this, 1)
    var callbacks: ((EditorTool) -> Unit)? by RebuildOnChangeProperty(null, this, 2)

    override fun buildModels() {
        items.forEach { tool ->
            EditorNavigationItemViewModel().apply {
                // The tool's resId is the model id, so two tools with the same resId get the same
                // id.
                id(tool.resId)
                item(tool)
                itemSelected(tool == selectedItem)
                clickListener(View.OnClickListener { view -> onToolClick(tool, view) })
                this@EditorNavigationEpoxyController.add(this)
            }
        }
    }

    private fun onToolClick(tool: EditorTool, view: View) {
        // A tap on the already selected tool is dropped; selectedItem is not changed here, the
        // pick is only reported.
        if (selectedItem == tool) {
            return
        }
        callbacks?.invoke(tool)
    }
}
