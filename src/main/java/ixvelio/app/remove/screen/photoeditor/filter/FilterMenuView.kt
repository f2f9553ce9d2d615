/*
 * Shows a tab strip and the filter list for the photo editor, with the list built by a
 * FilterMenuEpoxyController. setFilterMenu installs the tabs, selects one and copies the recent
 * tab's filters into recentFilters. selectFilter and getFilterState restore and save the selection
 * as a tab id, filter id and value. A pick from the list is recorded in recentFilters and then
 * passed to the listener as an EditorActivity. setFilterMenu must run first, since tabs is empty
 * until then and the tab lookups index into it.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.tabs.TabSelectedListener
import databinding.ViewEditorFilterMenuBinding
import filters.isNoneItem
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import filters.isRecentTab
import widgets.setupTab

class FilterMenuView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private var filterMenu: FilterTabs? = null
    private var filterListener: FilterOptionMarker? = null
    @JvmField var tabIndex = 1
    private val maxRecent = 20
    @JvmField var selectedTab = -1
    @JvmField val recentFilters = mutableListOf<FilterItem>()
    private var uris: Map<String, Uri> = emptyMap()

    // A picked filter is remembered and goes to the editor (the case of the merged DialogFactory/SwitchLambda, which stay out).
    private val epoxyController by lazy {
        FilterMenuEpoxyController().also {
            // filterListener must be null or an EditorActivity for this cast to succeed; while it
            // is null, only the recent list is updated.
            it.callbacks = { item, changed -> rememberRecent(item); (filterListener as EditorActivity?)?.onFilterPicked(item, changed) }
        }
    }

    private val tabListener = TabSelectedListener(this, 4)

    private val binding: ViewEditorFilterMenuBinding

    init {
        orientation = VERTICAL

        binding = ViewEditorFilterMenuBinding.inflate(LayoutInflater.from(context), this)
        binding.rvFilter.setController(epoxyController)
    }

    val tabs get() = filterMenu?.filterTabs ?: emptyList()

    /**
     * Requires selectedTab to be a valid index into tabs.
     */
    private val currentTab get() = tabs[selectedTab]

    private fun setFilterState(state: FilterState) {
        val tabIndex = tabs.indexOfFirst { it.tabId == state.filterTabId }
        binding.rvTab.getTabAt(tabIndex)?.select()

        val filterItem = tabs[tabIndex]
            .filters
            .firstOrNull { it.filterId == state.filterId }

        // The stored value is applied before the item becomes selected, so the rebuilt list shows
        // it; an unknown filterId leaves the selection null.
        filterItem?.updateValue(state.filterValue)
        epoxyController.selectedItem = filterItem
    }

    fun selectFilter(state: FilterState?) {
        if (state == null) {
            binding.rvTab.getTabAt(tabIndex)?.select()
            epoxyController.selectedItem = tabs[tabIndex].filters.firstOrNull { it.isNoneItem }
        } else {
            setFilterState(state)
        }
    }

    fun setFilterItems(items: List<FilterItem>) {
        epoxyController.items = items
        // A missing URI stays null in its place, so every thumbnail stays on its own item.
        epoxyController.uris = items.map { it.filterId }.map { uris[it] }
    }

    fun getAllFilters(): List<FilterItem> {
        // toSet drops items shared by several tabs while keeping the order in which they were
        // first seen.
        return tabs.filter { !isRecentTab(it) }
            .flatMap { it.filters }
            .toSet()
            .toList()
    }

    fun rememberRecent(filterItem: FilterItem) {
        if (isRecentTab(currentTab) || filterItem.isNoneItem) {
            return
        }

        recentFilters.remove(filterItem)
        // Example: with 21 entries left after the removal, the last is dropped and the new item
        // added, giving 21 again; on an empty list the item goes in at index 0.
        if (recentFilters.size > maxRecent) {
            recentFilters.remove(recentFilters.last())
        }
        // The first entry stays in place; the newest filter goes right after it
        recentFilters.add(minOf(1, recentFilters.size), filterItem)
    }

    fun getFilter(): FilterItem? {
        return epoxyController.selectedItem
    }

    fun getFilterState(): FilterState? {
        val selectedFilter = epoxyController.selectedItem ?: return null

        return FilterState(
            currentTab.tabId,
            selectedFilter.filterId,
            selectedFilter.currentValue
        )
    }

    fun setFilterListener(listener: FilterOptionMarker) {
        filterListener = listener
    }

    fun setFilterMenu(menu: FilterTabs) {
        filterMenu = menu
        // Clamps the default tab to the new tab count: 1 with a single tab becomes 0, and no tabs
        // also gives 0.
        tabIndex = tabIndex.coerceAtMost((tabs.size - 1).coerceAtLeast(0))

        val tabLayout = binding.rvTab

        tabLayout.removeAllTabs()
        for (tabInfo in tabs) {
            val tab = tabLayout.newTab()
                .setText(tabInfo.titleRes)
            tab.setupTab(0)

            tabLayout.addTab(tab)
        }

        // Removing before adding keeps a single registration of the listener across repeated
        // calls.
        tabLayout.removeOnTabSelectedListener(tabListener)
        tabLayout.addOnTabSelectedListener(tabListener)
        val tabIndex = if (selectedTab >= 0) selectedTab else tabIndex
        tabLayout.getTabAt(tabIndex)?.select()

        recentFilters.clear()
        recentFilters.addAll(tabs.firstOrNull(::isRecentTab)?.filters ?: emptyList())
    }

    fun setFilterUris(uris: Map<String, Uri>) {
        this.uris = uris
        setFilterItems(epoxyController.items)
    }
}
