package app.enhance;

/**
 * Marker type for one-off UI effects of the enhance screen; it declares no members.
 */
public interface EnhanceUiEffect {
}
