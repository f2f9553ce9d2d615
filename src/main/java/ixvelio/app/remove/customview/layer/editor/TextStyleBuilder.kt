/*
 * Immutable style values for a text layer, changed through copy(). The zero colours are
 * transparent ARGB and the text colour is opaque white, so a fresh style shows only white text.
 */
package ixvelio.app.remove.customview.layer.editor

import java.io.Serializable

/**
 * A text layer's style: its size (sp), colour, and outline, shadow and background. Written from its callers
 * (TextInputDialogFragment, the text menu, the text layer); kept in the text dialog's arguments, so Serializable.
 */
data class TextStyleBuilder(
    val id: String,
    val textSize: Float = DEFAULT_TEXT_SIZE,
    val color: Int = 0xFFFFFFFF.toInt(),
    val outlineColor: Int = 0,
    val shadowColor: Int = 0,
    val backgroundColor: Int = 0,
    val outlineWidth: Float = 0f,
    val shadowRadius: Float = 0f,
) : Serializable {
    companion object {
        /** Within the text dialog's size slider (12..72). */
        const val DEFAULT_TEXT_SIZE = 32f
    }
}
