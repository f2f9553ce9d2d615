package restyle

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Unchanged mapped values are dropped, so the handler runs only on real changes.
 */
suspend fun RestyleViewModel.restyleLoadContinuation() {
    // Map the editor state, drop repeated values, then collect them
    @Suppress("UNCHECKED_CAST")
    availableSavingCounter.map { it.restyle }.distinctUntilChanged().collect(
        ErrorCodeUpdater(this, null) as suspend (Int?) -> Unit,
    )
}
