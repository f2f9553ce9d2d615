package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import app.transform.ObjectInfo
import save.SaveResult
import ui.state.ProgressLoadingState

/**
 * The background editor's state with the named fields changed, as its Kotlin callers write it (`state.update { it.copy(...) }`);
 * EditBackgroundUiModel is a Java class, whose own static copy takes every field and a mask. (Written from those callers.)
 */
fun EditBackgroundUiModel.copy(
    editBitmap: Bitmap? = this.editBitmap,
    backgroundTypes: List<*>? = this.backgroundTypes,
    selectedTabIndex: Int = this.selectedTabIndex,
    selectedItemId: Pair<*, *>? = this.selectedItemId,
    opacity: Float = this.opacity,
    blur: Float = this.blur,
    progressLoading: ProgressLoadingState? = this.progressLoading,
    saveImageResult: SaveResult? = this.saveImageResult,
    shouldShowSaveImagePopup: Boolean = this.shouldShowSaveImagePopup,
    objectInfo: ObjectInfo? = this.objectInfo,
    backgroundInfo: ObjectInfo? = this.backgroundInfo,
    availableSaveCount: Int? = this.availableSaveCount,
) = EditBackgroundUiModel(
    editBitmap, backgroundTypes, selectedTabIndex, selectedItemId, opacity, blur, progressLoading, saveImageResult,
    shouldShowSaveImagePopup, objectInfo, backgroundInfo, availableSaveCount,
)
