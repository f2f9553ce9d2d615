/*
 * Copies the video at the request's internal storage path through SaveMediaContinuation on the IO
 * dispatcher. It then upserts a result whose gallery path is the returned URI and runs onFinish.
 */
package anime.result.ui

import app.remove.erase.SaveMediaContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EditorViewModel.loadPromptSuspend(request: AnimeMediaResult, showMessage: Boolean, onFinish: (() -> Unit)? = null) {
    // With no stored file it returns at once, and onFinish is not called.
    val videoUrl = request.videoInternalStoragePath.takeIf { it.isNotEmpty() } ?: return
    val saveResult = runCatching {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, SaveMediaContinuation(tempFiles, videoUrl, null) as suspend CoroutineScope.() -> String)
    }
    // If saving fails, neither the layer update nor onFinish happens.
    saveResult.onSuccess { savedUri ->
        EditorViewModel.upsertLayer(
            this,
            AnimeMediaResult(
                request.animeImagePath, request.animeImageGalleryUri, request.outputImageId,
                request.videoUrl, savedUri, request.videoInternalStoragePath
            ),
            "", false, showMessage, false, 54
        )
        onFinish?.invoke()
    }
}
