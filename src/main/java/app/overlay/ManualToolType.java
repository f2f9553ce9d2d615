/*
 * Four constants, each pairing a tool with an effect; no data is attached.
 */
package app.overlay;

/**
 * The manual tools of the remove-object editor: the brush and the lasso, each adding to the selection (PLUS) or
 * taking from it (MINUS).
 */
public enum ManualToolType {
    BRUSH_PLUS,
    BRUSH_MINUS,
    LASSO_PLUS,
    LASSO_MINUS
}
