/*
 * Editor-level undo and redo stacks of EditorParams snapshots, used by EditorClickListener.
 */
package app.removebg.editor;

import java.util.Stack;

public final class BrushHistory {
    public final Stack undoStack = new Stack();
    public final Stack redoStack = new Stack();
}
