package anime.result.ui

/**
 * Does nothing unless the video has been downloaded to internal storage. onFinish runs only after
 * a successful save, never on failure.
 */
internal suspend fun EditorViewModel.loadPromptSuspend(request: AnimeMediaResult, showMessage: Boolean, onFinish: (() -> Unit)? = null) {
    val videoUrl = request.videoInternalStoragePath.takeIf { it.isNotEmpty() } ?: return
    val saveResult = runCatching {
        tempFiles.saveMediaContinuation(videoUrl)
    }
    saveResult.onSuccess { savedUri ->
        upsertLayer(
            request.copy(videoGalleryPath = savedUri),
            allowSave = showMessage
        )
        onFinish?.invoke()
    }
}
