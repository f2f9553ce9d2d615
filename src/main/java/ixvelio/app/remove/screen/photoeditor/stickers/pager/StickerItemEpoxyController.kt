package ixvelio.app.remove.screen.photoeditor.stickers.pager

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class StickerItemEpoxyController : EpoxyController() {

    /**
     * Assigning a new list triggers a model rebuild; mutating the old list in place does not.
     */
    var items by Delegates.observable(emptyList<StickerItem>()) { _, _, _ ->
        requestModelBuild()
    }

    var callbacks: ((item: StickerItem) -> Unit)? by Delegates.observable(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { item ->
            val itemSpanCount = 5

            stickerItemView {
                // The file name is the stable model id, so two stickers with the same file name
                // collide.
                id(item.fileName)

                item(item)
                clickListener { _, _, _, _ -> callbacks?.invoke(item) }
                // With a 5-span grid each item takes 5 / 5 = 1 span, giving five stickers per row.
                spanSizeOverride  {
                        totalSpanCount, position, itemCount ->
                    totalSpanCount / itemSpanCount
                }
            }
        }
    }
}
