package app.transform;

/**
 * Told when a finger lifts from a SnapLayerImageView, which may have moved, scaled or turned it
 * (EditBackgroundLayerListener keeps the new transform). Written from its callers.
 */
public interface SnapLayerListener {
    void onTransformEnd();
}
