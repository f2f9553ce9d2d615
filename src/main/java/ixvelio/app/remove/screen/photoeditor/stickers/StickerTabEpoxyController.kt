/*
 * Builds the sticker tab strip's Epoxy models, marks the tab equal to selectedItem, and on a tap
 * selects that tab and reports it along with its position.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import android.view.View
import com.airbnb.epoxy.EpoxyController

class StickerTabEpoxyController : EpoxyController() {
    var items: List<StickerTab> by StickerTabChangeObserver(emptyList<StickerTab>(), this, 0)
    var selectedItem: StickerTab? by StickerTabChangeObserver(null, this, 2)
    var callbacks: ((StickerTab, Int) -> Unit)? by StickerTabChangeObserver(null, this, 1)

    override fun buildModels() {
        items.forEach { stickerTab ->
            StickerTabItemModel().apply {
                // Tabs whose toString values match get the same model id.
                id(stickerTab.toString())
                item(stickerTab)
                itemSelected(selectedItem == stickerTab)
                clickListener { model, view, clicked, position -> onTabClick(stickerTab, model, view, clicked, position) }
                this@StickerTabEpoxyController.add(this)
            }
        }
    }

    private fun onTabClick(
        tab: StickerTab,
        model: StickerTabItemModel,
        view: StickerTabView,
        clicked: View,
        position: Int,
    ) {
        // Selection is set before the callback; in StickerMenuView the callback scrolls the pager,
        // whose page callback then sets the same tab again.
        selectedItem = tab
        callbacks?.invoke(tab, position)
    }
}
