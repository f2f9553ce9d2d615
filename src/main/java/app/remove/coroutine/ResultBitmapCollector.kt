/*
 * Runs the editor init step on the IO dispatcher and emits its bitmap, possibly null, to
 * imageFlow; a thrown failure sets ApiError instead.
 */
package app.remove.coroutine

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.state2.ApiError

class ResultBitmapCollector(
    private val viewModel: RemoveObjectViewModel,
) {

    suspend fun invoke() {
        val result = runCatching {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, EditorInitCoroutine(viewModel, null) as suspend CoroutineScope.() -> Bitmap?)
        }
        // Exactly one of the two checks holds, so either a bitmap is emitted or the error is set.
        if (result.isSuccess) {
            val bitmap = result.getOrNull()
            viewModel.imageFlow.emit(bitmap)
        }
        if (result.isFailure) {
            viewModel.setUiState(ApiError.INSTANCE)
        }
    }
}
