package filters

import app.photoeditor.stickers.FilterPresets
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab

/** Whether the item is the filter menu's "None" entry (FilterPresets.noFilter). */
val FilterItem.isNoneItem: Boolean get() = filterId == FilterPresets.noFilter.filterId

/** Whether the tab is the filter menu's recently used tab (FilterPresets.recentUsedFilter). */
fun isRecentTab(tab: FilterTab): Boolean = tab.tabId == FilterPresets.recentUsedFilter.tabId
