package app.remove.coroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uistate.SaveFailed

class ResultBitmapCollector(
    private val viewModel: RemoveObjectViewModel,
) {

    suspend fun invoke() {
        // Failure in initialisation is caught here and shown as a save failure rather than thrown.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                EditorInitCoroutine(viewModel).invoke()
            }
        }
        if (result.isSuccess) {
            val bitmap = result.getOrNull()
            // A successful result is emitted even when it is null.
            viewModel.imageFlow.emit(bitmap)
        }
        if (result.isFailure) {
            viewModel.setUiState(SaveFailed)
        }
    }
}
