/*
 * Names the three touch states that the pad's gesture handling switches between.
 */
package drawing;

/** What a finger on the remove-object pad is doing: nothing, drawing with one finger, or pinching/panning with two. */
public enum TouchMode {
    NONE,
    TOUCH,
    DRAG
}
