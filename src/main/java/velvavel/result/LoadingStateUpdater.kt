package velvavel.result

import android.net.Uri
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
        val result = withContext(Dispatchers.IO, SaveImageSuspend(viewModel, null) as suspend CoroutineScope.() -> Any?)
        // A save that threw holds a failure, and no image or no gallery entry gives null.
        if (result !is Uri) return

        // The flag is set only after saving succeeds; if saving fails, no message is shown.
        viewModel.uiState.update {
            it.copy(
                showSavedMessage = true
            )
        }
    }
}
