package velvavel.result

import android.graphics.Bitmap
import ixvelio.app.remove.network.model.DetectObjectModel

/** The state with the given fields changed, as the Kotlin callers write it (named arguments over the Java state). */
fun EditorUiState.copy(
    bitmap: Bitmap? = this.bitmap,
    detectedObjects: List<DetectObjectModel>? = this.detectedObjects,
    suggestedObjectIds: List<String> = this.suggestedObjectIds,
    isScanning: Boolean = this.isScanning,
    isRemoving: Boolean = this.isRemoving,
    navigateToResult: Boolean = this.navigateToResult,
    showTooltip: Boolean = this.showTooltip,
) = EditorUiState(bitmap, detectedObjects, suggestedObjectIds, isScanning, isRemoving, navigateToResult, showTooltip)
