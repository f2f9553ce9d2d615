/*
 * Opaque Compose colours for text and accents; each literal's leading FF is the full alpha byte.
 */
package ixvelio.app.remove.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's text and accent colours for Compose, taken from its palette (app.theme.ThemeColors' values). */
object AppColors {
    val textSecondary = Color(0xFF8C8D9C)
    val accent = Color(0xFF0051EE)
    val surface = Color(0xFFD8D8DB)
}
