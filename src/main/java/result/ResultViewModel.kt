/*
 * Decodes a photo and its mask off the main thread and hands both, with their paths, to the editor
 * through updateState. If either file can't be decoded, one ErrorState goes out on errorType and
 * updateState keeps its old value.
 */
package result

import android.graphics.BitmapFactory
import android.graphics.Rect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.EditorUpdate
import ui.state.ErrorState
import ui.state.ErrorType

/**
 * The remove-background steps' shared view model (the activity's): the photo the editor opened with and its first
 * cut-out mask (uiState), and the changes the steps send the main editor (updateState, which ApplyEditorResult
 * applies), and its errors (errorType: a photo or mask it can't read). (In no file; written from its callers,
 * EditorClickListener, ApplyEditorResult and MainEditorUiCollector.)
 */
class ResultViewModel : ViewModel() {
    @JvmField
    val uiState = MutableStateFlow(ResultUiState(null, null))

    @JvmField
    val errorType = MutableSharedFlow<ErrorState>(extraBufferCapacity = 1)

    /**
     * Starts as an update with no bitmaps and both flags false.
     */
    @JvmField
    val updateState = MutableStateFlow(EditorUpdate(null, null, null, null, null, null, null, false, false))

    /** Sends the main editor the photo at [imagePath] with the mask at [maskPath] and [cropRect]; its history is cleared first when [clearHistory]. */
    fun loadEditingImage(imagePath: String, maskPath: String, cropRect: Rect?, clearHistory: Boolean) {
        viewModelScope.launch {
            // The two files are decoded one after the other, each on the IO dispatcher.
            val photo = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(imagePath) }
            val mask = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(maskPath) }
            if (photo == null || mask == null) return@launch errorType.emit(ErrorState(ErrorType.API, null, null))
            updateState.value = EditorUpdate(null, null, photo, mask, imagePath, maskPath, cropRect, clearHistory, false)
        }
    }
}
