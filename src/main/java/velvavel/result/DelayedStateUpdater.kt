/*
 * Holds the editor in its removing state for three seconds. It then clears that state and requests
 * navigation to the result in a single update.
 */
package velvavel.result

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class DelayedStateUpdater(
    private val viewModel: EditorViewModel,
) {
    suspend fun run() {
        viewModel.state.update {
            it.copy(isRemoving = true)
        }
        delay(3000L)
        viewModel.state.update {
            it.copy(isRemoving = false, navigateToResult = true)
        }
    }
}
