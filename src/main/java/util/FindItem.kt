package util

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem

/** The item with the filter id [id] in [items], or null (AdjustMenuView restores a saved adjustment state by id). */
fun findItem(id: String, items: List<FilterItem>): FilterItem? = items.firstOrNull { it.filterId == id }
