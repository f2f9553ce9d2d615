package velvavel.result

import android.graphics.Bitmap

/** The state with the given fields changed, as the Kotlin callers write it (named arguments over the Java state). */
fun UiState.copy(
    beforeImage: Bitmap? = this.beforeImage,
    afterImage: Bitmap? = this.afterImage,
    showSavedMessage: Boolean = this.showSavedMessage,
) = UiState(beforeImage, afterImage, showSavedMessage)
