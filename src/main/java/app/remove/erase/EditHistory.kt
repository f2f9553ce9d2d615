/*
 * Two stacks that the editor pushes and pops directly; the can methods only report whether a stack
 * holds a step.
 */
package app.remove.erase

import app.editor.models.ErasedState
import java.util.Stack

/** The remove-object editor's erase history: the steps that undo takes back, and those that redo puts again. */
class EditHistory {
    val undoStack = Stack<ErasedState>()
    val redoStack = Stack<ErasedState>()

    fun canUndo(): Boolean = undoStack.isNotEmpty()

    fun canRedo(): Boolean = redoStack.isNotEmpty()
}
