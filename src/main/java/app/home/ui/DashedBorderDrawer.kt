/*
 * Builds the cached draw callback that draws a dashed rounded-rectangle outline behind content,
 * using sizes already in pixels.
 */
package app.home.ui

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke

class DashedBorderDrawer(
    private val strokeWidth: Float,
    private val dashLength: Float,
    private val color: Color
) {
    fun drawBehind(scope: CacheDrawScope): DrawResult {
        // The dash pattern is fixed at 10px on and 10px off from phase 0, whatever values the
        // constructor receives.
        val pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(10f, 10f),
            0f
        )
        return scope.onDrawBehind {
            // dashLength is used as both corner radii here, and the rectangle covers the whole
            // draw area.
            drawRoundRect(
                color,
                cornerRadius = CornerRadius(dashLength, dashLength),
                style = Stroke(
                    width = strokeWidth,
                    pathEffect = pathEffect
                )
            )
        }
    }
}
