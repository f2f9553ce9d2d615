/*
 * Resets editing: empties undo and redo history and the selection, reloads the image, emits an
 * empty selection and marks the UI reset.
 */
package app.remove.coroutine

import ui.state2.ResetDone

class ClearStateAction(
    private val viewModel: RemoveObjectViewModel,
) {

    suspend fun invoke() {
        val history = viewModel.historyManager
        history.undoStack.clear()
        history.redoStack.clear()
        viewModel.loadImage()
        viewModel.selectedObjects.clear()
        viewModel.eventFlow.emit(emptyList())
        viewModel.setUiState(ResetDone.INSTANCE)
        val flow = viewModel.uiStateFlow
        // Retries the copy until no concurrent update lands between the read and the
        // compare-and-set.
        while (true) {
            val old = flow.value
            val updated = old.copy(isTextRemoved = false, isWireRemoved = false)
            if (flow.compareAndSet(old, updated)) break
        }
    }
}
