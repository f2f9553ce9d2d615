/*
 * Runs MaskLoadCoroutine for the session on the IO dispatcher, with null as its second argument,
 * and puts the resulting bitmap, which may be null, into the view model's image flow.
 */
package app.remove.coroutine

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun bitmapSaveCoroutine(sessionId: String, viewModel: RemoveObjectViewModel) {
    @Suppress("UNCHECKED_CAST")
    val output = withContext(Dispatchers.IO, MaskLoadCoroutine(sessionId, null, viewModel) as suspend CoroutineScope.() -> Bitmap?)
    viewModel.imageFlow.update { output }
}
