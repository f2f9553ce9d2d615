/*
 * Redoes one step: moves the top redo entry to the undo stack, saves its image in the background,
 * re-adds its deleted ids to the selection and emits them, then refreshes the text and wire flags
 * from history and reports RedoDone.
 */
package app.remove.coroutine

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ui.state2.RedoDone

class StackPopAction(
    private val viewModel: RemoveObjectViewModel,
) {

    suspend fun invoke() {
        val history = viewModel.historyManager
        val popped = history.redoStack.pop()
        history.undoStack.push(popped)
        val imagePath = popped.image ?: ""
        // The image save is launched, not awaited, so the state updates below may finish before it
        // does.
        viewModel.viewModelScope.launch {
            bitmapSaveCoroutine(imagePath, viewModel)
        }
        viewModel.selectedObjects.addAll(@Suppress("UNCHECKED_CAST") (popped.deletedObjectIds as List<String>))
        viewModel.eventFlow.emit(viewModel.selectedObjects.toList())
        val flow = viewModel.uiStateFlow
        while (true) {
            val old = flow.value
            val updated = old.copy(
                isTextRemoved = history.isTextRemoved(),
                isWireRemoved = history.isWireRemoved()
            )
            if (flow.compareAndSet(old, updated)) break
        }
        viewModel.setUiState(RedoDone.INSTANCE)
    }
}
