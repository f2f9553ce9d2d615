package app.remove.coroutine

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uistate.RedoApplied

class StackPopAction(
    private val viewModel: RemoveObjectViewModel,
) {

    suspend fun invoke() {
        val history = viewModel.history
        // Pops from the redo stack and pushes onto undo; an empty redo stack makes pop throw, so
        // callers must first check that redo is possible.
        val popped = history.redoStack.pop()
        history.undoStack.push(popped)
        // A missing image path becomes an empty string.
        val imagePath = popped.image ?: ""
        // The bitmap save runs in its own coroutine, so the state updates below do not wait for
        // it.
        viewModel.viewModelScope.launch {
            BitmapSaveCoroutine(imagePath, viewModel).invoke()
        }
        // Objects deleted by the redone step go back into the selection before the selection is
        // emitted.
        viewModel.selectedObjects.addAll(popped.deletedObjectIds)
        viewModel.eventFlow.emit(viewModel.selectedObjects.filterNotNull().toSet())
        val flow = viewModel.uiStateFlow
        while (true) {
            val old = flow.value
            val updated = old.copy(
                isUndoEnabled = history.canUndo(),
                isRedoEnabled = history.canRedo()
            )
            if (flow.compareAndSet(old, updated)) break
        }
        viewModel.setUiState(RedoApplied)
    }
}
