package app.remove.coroutine;

import app.overlay.OverlayListener;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Overlay listener tied to the editor activity.
 */
public final class EditorCallback implements OverlayListener {
    public final RemoveObjectActivity activity;

    public EditorCallback(RemoveObjectActivity removeObjectActivity) {
        this.activity = removeObjectActivity;
    }
}
