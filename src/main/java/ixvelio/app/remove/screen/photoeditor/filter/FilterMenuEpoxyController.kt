package ixvelio.app.remove.screen.photoeditor.filter

import android.net.Uri
import com.airbnb.epoxy.EpoxyController
import filters.isNoneItem
import kotlin.properties.Delegates
import ixvelio.app.remove.screen.removebg.editbackground.Space8dpViewModel

class FilterMenuEpoxyController :
    EpoxyController() {
    // Every change to these properties rebuilds the models
    var items: List<FilterItem> by Delegates.observable(emptyList<FilterItem>()) { _, _, _ -> requestModelBuild() }
    /**
     * Indexed in parallel with items, so position i here is the thumbnail for items[i].
     */
    var uris: List<Uri>? by Delegates.observable<List<Uri>?>(null) { _, _, _ -> requestModelBuild() }
    var selectedItem: FilterItem? by Delegates.observable<FilterItem?>(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((FilterItem, Boolean) -> Unit)? by Delegates.observable<((FilterItem, Boolean) -> Unit)?>(null) { _, _, _ -> requestModelBuild() }

    private fun filterNoneView(item: FilterItem) {
        add(
            FilterItemNoneViewModel()
                .id(item.filterId)
                .clickListener { _, _, _, _ -> onItemClick(item) }
        )
    }

    private fun filterView(item: FilterItem, index: Int) {
        val isSelected = item == selectedItem
        // The settings panel shows only on the selected item, and only while it has settings and
        // is enabled.
        val shouldShowSetting = isSelected && item.settings != null && item.enabled

        add(
            FilterItemViewModel()
                .id(item.filterId)
                .item(item)
                .uri(getUri(index))
                .itemSelected(isSelected)
                .shouldShowSetting(shouldShowSetting)
                .clickListener { _, _, _, _ -> onItemClick(item) }
        )
    }

    /**
     * Out-of-range indexes yield null, so a uris list shorter than items leaves the trailing
     * thumbnails without an image.
     */
    private fun getUri(index: Int): Uri? = if (index >= (uris ?: emptyList()).size) null else uris?.get(index)

    private fun onItemClick(filterItem: FilterItem) {
        // Clicking the already selected none item does nothing: no toggle and no callback.
        if (filterItem == selectedItem && filterItem.isNoneItem) {
            return
        }

        // Runs before selectedItem is reassigned, since it compares against the previous
        // selection.
        toggleSetting(filterItem)

        val filterItemChanged = filterItem != selectedItem
        selectedItem = filterItem

        callbacks?.invoke(filterItem, filterItemChanged)
    }

    private fun toggleSetting(filterItem: FilterItem) {
        // Re-clicking the selected item flips its settings panel only when it has settings;
        // selecting a new item always enables it.
        if (selectedItem == filterItem) {
            if (filterItem.settings != null) {
                filterItem.enabled = !filterItem.enabled
            }
        } else {
            filterItem.enabled = true
        }
    }

    override fun buildModels() {
        items.forEachIndexed { index, item ->
            if (item.isNoneItem) {
                filterNoneView(item)
            } else {
                filterView(item, index)
            }

            // Spacers go only between items, so n items produce n - 1 spacers with ids derived
            // from the preceding item.
            if (index < items.size - 1) {
                add(Space8dpViewModel().id("space_${item.filterId}"))
            }
        }
    }
}
