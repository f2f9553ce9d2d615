/*
 * Implemented by whoever owns GraphicView layers; removeGraphic receives the layer to drop.
 */
package app.editor.graphic;

/**
 * Who holds a layer (the editor's graphic view): the layer's close icon asks it to remove the layer.
 * Written from its callers (GraphicView, EditorGraphicView).
 */
public interface LayerListener {
    void removeGraphic(GraphicView graphic);
}
