/*
 * Holds only the two headline styles, LIGHT and DARK, with no data.
 */
package app.editor.models

/**
 * How a banner's headline is drawn over its image.
 */
enum class HeadlineMode {
    LIGHT,
    DARK,
}
