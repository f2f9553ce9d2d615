package ixvelio.app.remove.screen.photoeditor.adjustment;

/**
 * Marker type for adjustment callbacks; it declares no methods.
 */
public interface AdjustListener {
}
