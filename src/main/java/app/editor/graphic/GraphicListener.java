package app.editor.graphic;

/**
 * The screen that an EditorGraphicView tells of its layers (EditorActivity): it takes the layers' ids as the
 * editor's new state. Written from its callers (EditorGraphicView).
 */
public interface GraphicListener {
}
