/*
 * Converts the dp border settings to pixels with the current density and attaches a
 * DashedBorderDrawer to the given modifier through drawWithCache.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

class DashedBorderModifier(
    private val color: Color,
    private val strokeWidth: Dp,
    private val dashLength: Dp
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val density = LocalDensity.current
        val strokeWidthPx = with(density) { strokeWidth.toPx() }
        val dashLengthPx = with(density) { dashLength.toPx() }
        // This is keyed on the pixel values and the color. A new drawer and callback are created
        // only when one of them changes, for example after a density change. Otherwise
        // drawWithCache receives the same callback instance.
        val onBuildDrawCache = remember(strokeWidthPx, dashLengthPx, color) {
            DashedBorderDrawer(strokeWidthPx, dashLengthPx, color)::drawBehind
        }
        return modifier.then(Modifier.drawWithCache(onBuildDrawCache))
    }
}
