/*
 * Passes the entry that ListUtils.first picks from items to emitItem.
 */
package app.base

import app.base.model.BundleEntry
import app.util.ListUtils

suspend fun BaseViewModel.emitFirstItem(items: List<BundleEntry>) {
    emitItem(
        ListUtils.first(items)
    )
}
