package app.transform;

/** What a one-finger drag on a layer does: RESIZE from its resize handle, ROTATE from its rotate handle (null: move). */
public enum TouchMode {
    RESIZE,
    ROTATE
}
