package app.remove.erase

import app.editor.models.ErasedState
import java.util.Stack

/** The remove-object editor's erase history: the steps that undo takes back, and those that redo puts again. */
class EditHistory {
    val undoStack = Stack<ErasedState>()
    val redoStack = Stack<ErasedState>()

    fun canUndo(): Boolean = undoStack.isNotEmpty()

    fun canRedo(): Boolean = redoStack.isNotEmpty()

    /** Whether a step that undo can still take back removed the text (the wires, below). */
    fun isTextRemoved(): Boolean = undoStack.any { it.isTextRemoved }

    fun isWireRemoved(): Boolean = undoStack.any { it.isWireRemoved }
}
