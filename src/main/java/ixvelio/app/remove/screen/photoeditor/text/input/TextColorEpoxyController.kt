/*
 * Builds the text color row: an "add color" tile comes first, then one swatch per color string,
 * and the swatch equal to selectedItem is marked selected. Assigning callbacks, colors or
 * selectedItem schedules a model rebuild through its observable delegate.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class TextColorEpoxyController : EpoxyController() {

    var callbacks: Callbacks? by Delegates.observable(null) { _, _, _ ->
        requestModelBuild()
    }

    var colors by Delegates.observable(listOf<String>()) { _, _, _ ->
        requestModelBuild()
    }

    var selectedItem: String? by Delegates.observable(null) { _, _, _ ->
        requestModelBuild()
    }

    interface Callbacks {
        fun onColorPickerItemClicked()

        fun onColorItemSelected(color: String)
    }

    override fun buildModels() {
        colorPickerView()
        colorViews()
    }

    private fun colorPickerView() = textAddColorItemView {
        id("color_picker_item")
        clickListener { _ -> callbacks?.onColorPickerItemClicked() }
    }

    private fun colorViews() {
        if (colors.isEmpty()) return
        colors.forEach { color ->
            textColorItemView {
                // The color string is the model id, so swatches are keyed by their value.
                id(color)
                itemSelected(color == selectedItem)
                color(color)
                clickListener { _, _, _, _ ->
                    selectedItem = color
                    callbacks?.onColorItemSelected(color)
                }
            }
        }
    }
}
