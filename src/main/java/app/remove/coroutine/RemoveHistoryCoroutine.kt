/*
 * Undoes the latest history step. The popped entry moves to the redo stack, and the image reverts
 * either to the original or to the image of the entry now on top. The text and wire flags are
 * recomputed from the remaining history. The step's deleted ids then leave the selection, which is
 * re-emitted before the state becomes UndoDone.
 */
package app.remove.coroutine

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ui.state2.UndoDone

suspend fun RemoveObjectViewModel.removeHistoryCoroutine() {
    val hist = historyManager
    val undoItem = hist.undoStack.pop()
    hist.redoStack.push(undoItem)
    if (hist.undoStack.isEmpty()) {
        loadImage()
    } else {
        // The undo stack is non-empty here, so only an entry without an image falls back to an
        // empty path.
        val imagePath = hist.undoStack.lastOrNull()?.image ?: ""
        viewModelScope.launch { bitmapSaveCoroutine(imagePath, this@removeHistoryCoroutine) }
    }
    val uiFlow = uiStateFlow
    uiFlow.update {
        it.copy(
            isTextRemoved = hist.isTextRemoved(),
            isWireRemoved = hist.isWireRemoved()
        )
    }
    isProcessing = false
    // This runs after the flags are updated, so the emitted selection and the UndoDone state both
    // reflect the undone step.
    selectedObjects.removeAll(@Suppress("UNCHECKED_CAST") (undoItem.deletedObjectIds as List<String>))
    eventFlow.emit(selectedObjects.toList())
    setUiState(UndoDone.INSTANCE)
}
