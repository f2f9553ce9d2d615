package app.remove.coroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import util.decodeBase64Bitmap

/**
 * Loads on IO, then replaces the image flow value with whatever was loaded.
 */
suspend fun bitmapSaveCoroutine(sessionId: String, viewModel: RemoveObjectViewModel) {
    val output = withContext(Dispatchers.IO) { decodeBase64Bitmap(viewModel.context, sessionId) }
    viewModel.imageFlow.update { output }
}
