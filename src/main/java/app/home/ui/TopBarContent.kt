/*
 * Lays out two tappable surfaces in the top bar row: a rounded pill holding ProPlanLabelContent
 * that calls callback, and a circular button with the shared secondary content that calls
 * actionCallback. isMode switches the pill between an accent fill with a 1 dp contrast border and
 * a contrast fill with no border, and passes the same flag to the label so its text color follows.
 * invoke forwards the row scope, composer and flags to content.
 */
package app.home.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import graphics.Palette

class TopBarContent(
    val isMode: Boolean,
    val callback: () -> Unit,
    val changedFlags: Int,
    val actionCallback: () -> Unit
) : (RowScope, Composer, Int) -> Unit {

    // The bar in its composable form; the Compose compiler adds the skipping when nothing changed.
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable RowScope.() -> Unit = {
        val isMode = this@TopBarContent.isMode
        val containerColor = if (isMode) Palette.accent else Palette.contrast
        val labelShape = RoundedCornerShape(20)
        val border = if (isMode) {
            // RoundedCornerShape(20) takes a percentage, so the pill's corners scale with its
            // size.
            BorderStroke(1.dp, SolidColor(Palette.contrast))
        } else {
            // A null border makes Surface draw no outline.
            null
        }
        // The pill's content is the keyed ProPlanLabelContent lambda.
        val labelContent = ProPlanLabelContent(isMode) as @Composable () -> Unit
        Surface(onClick = callback, shape = labelShape, color = containerColor, border = border, content = labelContent)

        Surface(
            onClick = actionCallback, shape = CircleShape, color = Palette.contrast,
            content = HomeComposableSingletons.secondaryActionContent
        )
    }

    /**
     * Like ProPlanLabelContent, this passes the caller's flags through unchanged.
     */
    override fun invoke(topRowScope: RowScope, composer: Composer, p2: Int) {
        (content as ComposableLambda).invoke(topRowScope, composer, p2)
    }

}
