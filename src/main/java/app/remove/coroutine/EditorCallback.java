package app.remove.coroutine;

import app.overlay.SelectionMode;
import overlay.ToolSelectedListener;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Overlay listener tied to the editor activity.
 */
public final class EditorCallback implements ToolSelectedListener {
    public final RemoveObjectActivity activity;

    public EditorCallback(RemoveObjectActivity removeObjectActivity) {
        this.activity = removeObjectActivity;
    }

    /** The tool row's choice: the automatic scan's panel or the manual tools. */
    @Override
    public void onToolSelected(SelectionMode tool) {
        activity.selectTool(tool);
    }
}
