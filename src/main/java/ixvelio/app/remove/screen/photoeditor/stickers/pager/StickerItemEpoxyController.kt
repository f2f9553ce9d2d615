package ixvelio.app.remove.screen.photoeditor.stickers.pager

import com.airbnb.epoxy.EpoxyController

class StickerItemEpoxyController : EpoxyController() {

    /**
     * Assigning a new list triggers a model rebuild; mutating the old list in place does not.
     */
    var items by StickerItemChangeObserver(emptyList<StickerItem>(), this, 0)

    var callbacks: ((item: StickerItem) -> Unit)? by StickerItemChangeObserver(null, this, 1)

    override fun buildModels() {
        items.forEachIndexed { index, item ->
            val itemSpanCount = 5

            stickerItemView {
                // The file name together with the position is the model id, so two stickers with
                // the same file name still get distinct ids.
                id(item.fileName, index.toLong())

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
