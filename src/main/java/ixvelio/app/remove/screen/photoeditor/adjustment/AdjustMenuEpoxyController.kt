/*
 * Builds one selectable menu entry per adjustment item, titled from the item's string resource.
 * Tapping an entry makes it the selected item and then hands it to the registered callback. Each
 * of the three properties is backed by an AdjustMenuObservable that receives this controller and a
 * distinct index.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment

import android.content.Context

import com.airbnb.epoxy.EpoxyController

class AdjustMenuEpoxyController(val context: Context) : EpoxyController() {

    var items: List<AdjustItem> by AdjustMenuObservable(emptyList(), this, 0)

    var selectedItem: AdjustItem? by AdjustMenuObservable<AdjustItem?>(null, this, 1)

    var callbacks: ((AdjustItem) -> Unit)? by AdjustMenuObservable<((AdjustItem) -> Unit)?>(null, this, 2)

    override fun buildModels() {
        items.forEachIndexed { _, item ->
            val title = context.getString(item.nameRes)

            add(
                AdjustItemEpoxyModel()
                    .id(item.filterId)
                    .icon(item.position)
                    .title(title)
                    .itemSelected(selectedItem == item)
                    .clickListener {
                        selectedItem = item
                        // The selection is stored before the callback runs, so a callback that
                        // reads selectedItem already sees the tapped item.
                        callbacks?.invoke(item) // Call any callbacks registered
                    }
            )
        }
    }
}
