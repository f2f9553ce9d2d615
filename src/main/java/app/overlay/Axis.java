/*
 * ViewPositionState measures width for X and height for every other axis, Z included.
 */
package app.overlay;

/** The axis a ViewPositionAnimator slides its view along (in no file; written from its callers' ordinals). */
public enum Axis {
    X,
    Y,
    Z
}
