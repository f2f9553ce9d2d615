package app.remove.coroutine

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import tq.Undone

suspend fun RemoveObjectViewModel.removeHistoryCoroutine() {
    val hist = history
    // pop throws on an empty stack, so callers must only run this when undo is possible.
    val undoItem = hist.undoStack.pop()
    hist.redoStack.push(undoItem)
    // With nothing left to undo the original image is reloaded rather than a history entry.
    if (hist.undoStack.isEmpty()) {
        loadImage()
    } else {
        val imagePath = hist.undoStack.lastOrNull()?.image ?: ""
        viewModelScope.launch(block = BitmapSaveCoroutine(imagePath, null, this))
    }
    val uiFlow = uiStateFlow
    uiFlow.update {
        it.copy(
            canUndo = hist.hasUndo(),
            isWireRemoved = hist.hasRedo()
        )
    }
    isProcessing = false
    // Objects erased by the undone step become selectable again, and listeners get a fresh copy.
    selectedObjects.removeAll(undoItem.deletedObjectIds)
    eventFlow.emit(selectedObjects.toList())
    setUiState(Undone)
}
