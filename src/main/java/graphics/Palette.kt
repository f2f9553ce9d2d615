/*
 * Fixed Compose colours shared by composables; accent is fully opaque.
 */
package graphics

import androidx.compose.ui.graphics.Color

/**
 * The app's brand colours for Compose: accent is the brand purple, contrast the white drawn on it.
 */
object Palette {
    val accent = Color(0xFF7B3FE4)
    val contrast = Color.White
}
