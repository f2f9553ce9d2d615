/*
 * Copies the style onto a TextView. The size is in sp, so it follows the user's font scale, and
 * zero shadow offsets give an even glow around the glyphs.
 */
package styling

import android.util.TypedValue
import android.widget.TextView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** Draws the text in the style: its size in sp, its colour, its shadow and its background. */
fun TextView.applyTextStyle(style: TextStyleBuilder) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize)
    setTextColor(style.color)
    setShadowLayer(style.shadowRadius, 0f, 0f, style.shadowColor)
    setBackgroundColor(style.backgroundColor)
}
