/*
 * Turns a list of text styles into grid cells, one per style, and each cell reports a click with
 * the style it shows through the optional callbacks.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

class TextItemEpoxyController() : EpoxyController() {
    var items by TextItemPropertyObserver<List<TextStyleBuilder>>(emptyList(), this, 0)

    var callbacks by TextItemPropertyObserver<((TextStyleBuilder) -> Unit)?>(null, this, 1)

    /**
     * One model is added per style in list order; an empty list adds none.
     */
    override fun buildModels() {
        // Each model's id is item.id, so styles in one list need distinct ids.
        items.forEach { item ->
            TextItemViewModel()
                .id(item.id)
                .item(item)
                .onItemClicked { _, _, _, _ ->
                    callbacks?.invoke(item)
                }
                // Five items per grid row.
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount / 5 }
                .also(this::add)
        }
    }
}
