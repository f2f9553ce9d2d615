package velvavel.result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Saves the image on IO, then flags the saved message in the UI state.
 */
class LoadingStateUpdater(val viewModel: ResultViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, SaveImageSuspend(viewModel, null) as suspend CoroutineScope.() -> Any?)

        // The flag is set only after saving returns; if saving throws, no message is shown.
        viewModel.uiState.update {
            it.copy(
                showSavedMessage = true
            )
        }
    }
}
