/*
 * Two modes, so each stroke either clears or restores, never both.
 */
package app.removebg.editor;

/**
 * What a brush stroke does to the cut-out: ERASE clears the photo's pixels under it, RESTORE brings them back.
 */
public enum BrushMode {
    ERASE,
    RESTORE
}
