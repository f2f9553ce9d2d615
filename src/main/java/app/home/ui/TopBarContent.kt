package app.home.ui

import androidx.compose.material3.e2_2
import androidx.compose.foundation.BorderStroke
import graphics.Palette
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.foundation.layout.RowScope
import resources.ComposeResources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import shape.Shapes

/**
 * Draws the pro-plan pill and a circular secondary action button. isMode swaps the pill's colours
 * and adds a border.
 */
class TopBarContent(
    val isMode: Boolean,
    val callback: () -> Unit,
    val changedFlags: Int,
    val actionCallback: () -> Unit
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(topRowScope: RowScope, composer: Composer, p2: Int) {

        // Skip when nothing changed
        if ((p2 and 0x51) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
            return
        }

        val isMode = this.isMode
        val containerColor = if (isMode) Palette.accent else Palette.contrast
        val labelShape = Shapes.roundedPercent(20)
        val border = if (isMode) {
            BorderStroke(1, SolidColor(Palette.contrast))
        } else {
            null
        }
        // The keyed lambda holds the pill's content steady across recompositions.
        val labelContent = ComposeResources.composableLambda(composer, 1589985528, ProPlanLabelContent(isMode))
        e2_2.b(
            callback, null, false, labelShape, containerColor, 0L, 0.0f, 0.0f, border, null,
            labelContent, composer, changedFlags shr 3 and 0xe, 742
        )

        e2_2.b(
            actionCallback, null, false, Shapes.circle, Palette.contrast, 0L, 0.0f, 0.0f, null, null,
            HomeComposableSingletons.secondaryActionContent, composer, changedFlags shr 6 and 0xe or 0x6000, 998
        )

    }

}
