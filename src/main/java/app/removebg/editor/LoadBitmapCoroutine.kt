/*
 * Collects each distinct editing bitmap from uiState into a BitmapCollector, cancelling unfinished
 * handling when a newer one arrives.
 */
package app.removebg.editor

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun RemoveBackgroundViewModel.loadBitmap() {
    uiState.map {
        it.editingBitmap
    }.distinctUntilChanged().collectLatest(
        BitmapCollector(this, null)
    )
}
