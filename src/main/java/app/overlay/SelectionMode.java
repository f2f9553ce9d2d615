package app.overlay;

/** How the remove-object editor selects what to erase: by hand (brush, lasso) or from the automatic scan. */
public enum SelectionMode {
    MANUAL,
    AUTO
}
