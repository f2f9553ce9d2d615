package app.remove.coroutine

import uistate.StateCleared

class ClearStateAction(
    private val viewModel: RemoveObjectViewModel,
) {

    suspend fun invoke() {
        val history = viewModel.history
        // Both stacks are emptied first, which is why undo and redo are both disabled at the end.
        history.undoStack.clear()
        history.redoStack.clear()
        viewModel.resetEditorState()
        viewModel.selectedObjects.clear()
        // An empty set is emitted so observers also drop their selection.
        viewModel.eventFlow.emit(emptySet())
        viewModel.setUiState(StateCleared)
        val flow = viewModel.uiStateFlow
        while (true) {
            val old = flow.value
            val updated = old.copy(isUndoEnabled = false, isRedoEnabled = false)
            if (flow.compareAndSet(old, updated)) break
        }
    }
}
