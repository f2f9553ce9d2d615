/*
 * Turns a list of filter items into Epoxy models: a plain model for each "none" item, a model with
 * thumbnail, selection and settings flags for every other item, and an 8dp spacer between
 * neighbours. Taps come back through the companion functions to onItemClick, which updates the
 * item's enabled flag, then selectedItem, then calls callbacks with the item and whether the
 * selection moved. Thumbnails in uris are matched to items by list position.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.net.Uri
import android.view.View
import com.airbnb.epoxy.EpoxyController
import filters.isNoneItem
import ixvelio.app.remove.screen.removebg.editbackground.Space8dpViewModel

class FilterMenuEpoxyController :
    EpoxyController() {
    // Every change to these properties rebuilds the models
    var items: List<FilterItem> by FilterMenuChangeObserver(emptyList<FilterItem>(), this, 0)
    /**
     * Read by position alongside items; a null list or a list shorter than items leaves the
     * remaining thumbnails null.
     */
    var uris: List<Uri?>? by FilterMenuChangeObserver<List<Uri?>?>(null, this, 1)
    var selectedItem: FilterItem? by FilterMenuChangeObserver<FilterItem?>(null, this, 2)
    var callbacks: ((FilterItem, Boolean) -> Unit)? by FilterMenuChangeObserver<((FilterItem, Boolean) -> Unit)?>(null, this, 3)

    private fun filterNoneView(item: FilterItem) {
        add(
            FilterItemNoneViewModel()
                .id(item.filterId)
                .clickListener(FilterItemClickCallback(this, item, 0))
        )
    }

    private fun filterView(item: FilterItem, index: Int) {
        val isSelected = item == selectedItem
        // Settings show only for the selected item while it has settings and is enabled, so a
        // second tap on it flips enabled and hides or shows them.
        val shouldShowSetting = isSelected && item.settings != null && item.enabled

        add(
            FilterItemViewModel()
                .id(item.filterId)
                .item(item)
                .uri(getUri(index))
                .itemSelected(isSelected)
                .shouldShowSetting(shouldShowSetting)
                .clickListener(FilterItemClickCallback(this, item, 1))
        )
    }

    private fun getUri(index: Int): Uri? = if (index >= (uris ?: emptyList()).size) null else uris?.get(index)

    private fun onItemClick(filterItem: FilterItem) {
        // A repeated tap on the already selected none item changes nothing and fires no callback.
        if (filterItem == selectedItem && filterItem.isNoneItem) {
            return
        }

        // Runs before selectedItem is replaced because toggleSetting compares against the previous
        // selection; filterItemChanged is computed before the assignment for the same reason.
        toggleSetting(filterItem)

        val filterItemChanged = filterItem != selectedItem
        selectedItem = filterItem

        callbacks?.invoke(filterItem, filterItemChanged)
    }

    private fun toggleSetting(filterItem: FilterItem) {
        if (selectedItem == filterItem) {
            if (filterItem.settings != null) {
                filterItem.enabled = !filterItem.enabled
            }
        } else {
            filterItem.enabled = true
        }
    }

    companion object {
        /** A tap on the "no filter" entry (FilterItemClickCallback's kind 0). */
        @JvmStatic
        fun onNoneItemClicked(controller: FilterMenuEpoxyController, item: FilterItem, model: FilterItemNoneViewModel,
            view: FilterItemNoneView, clickedView: View, position: Int) = controller.onItemClick(item)

        /** A tap on a filter's entry (FilterItemClickCallback's other kind). */
        @JvmStatic
        fun onFilterItemClicked(controller: FilterMenuEpoxyController, item: FilterItem, model: FilterItemViewModel,
            view: FilterItemView, clickedView: View, position: Int) = controller.onItemClick(item)
    }

    override fun buildModels() {
        items.forEachIndexed { index, item ->
            if (item.isNoneItem) {
                filterNoneView(item)
            } else {
                filterView(item, index)
            }

            // No spacer follows the last item, so n items give n - 1 spacers.
            if (index < items.size - 1) {
                add(Space8dpViewModel().id("space_${item.filterId}"))
            }
        }
    }
}
