/*
 * Keeps two stacks that callers push and pop themselves; top only peeks at the back stack's last
 * element.
 */
package ixvelio.app.remove.util

import java.util.Stack

/** Undo and redo history: the back stack ends with the current entry, the forward stack holds what undo took off. */
class DualStack<T> {
    val backStack = Stack<T>()
    val forwardStack = Stack<T>()

    /** The current entry, or null while the history is empty. */
    fun top(): T? = backStack.lastOrNull()
}
