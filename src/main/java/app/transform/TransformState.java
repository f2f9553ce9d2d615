/*
 * Describes one transform step, with neutral defaults: scale 1 and no rotation or translation; the
 * scale bounds come from the listener.
 */
package app.transform;

public final class TransformState {
    public float maxScale;
    public float minScale;
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float scale = 1.0f;
    public float translateX;
    public float translateY;

    public TransformState(LayerTouchListener listener) {
        this.minScale = listener.minScale;
        this.maxScale = listener.maxScale;
    }
}
