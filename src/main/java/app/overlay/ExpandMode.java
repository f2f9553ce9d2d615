/*
 * Two constants with no data, so a view is in exactly one mode.
 */
package app.overlay;

/** Whether ExpandCollapseAnimator's view is (or is going) open or closed. */
public enum ExpandMode {
    EXPAND,
    COLLAPSE
}
