package app.home.ui

import alignment.Alignments
import androidx.compose.material3.v2_2
import androidx.compose.material3.w_2
import androidx.compose.material3.x2_2
import androidx.compose.material3.y2_2
import androidx.compose.ui.platform.e1_2
import com.bumptech.glide.c_2
import com.bumptech.glide.f_2
import com.google.android.play.core.integrity.d_2
import common.CommonHelpers
import composition.CompositionHelpers
import graphics.Palette
import layout.Arrangements
import layout.RowLayout
import layout.Sizing
import node.NodeSetters
import resources.ComposeResources
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import ixvelio.app.remove.R
import ui.Modifier

/**
 * Draws the diamond icon and the "pro" label in a row, with the text colour set by isMode.
 */
class ProPlanLabelContent(val isMode: Boolean) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, p2: Int) {

        // Skip when nothing changed
        if ((p2 and 0xb) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
            return
        }

        val modifier = Modifier
        val rowModifier = d_2.n0(modifier, 12, 6)
        val verticalAlignment = Alignments.centerVertically
        val composerImpl = composer as ComposerImpl

        // Row layout node
        composerImpl.startReplaceableGroup(693286680)
        val measurePolicy = RowLayout.measurePolicy(Arrangements.start, verticalAlignment, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val density = composerImpl.consume(e1_2.e)
        val layoutDirection = composerImpl.consume(e1_2.k)
        val viewConfiguration = composerImpl.consume(e1_2.p)
        val factory = NodeSetters.constructor
        val materializer = androidx.compose.ui.layout.a_2.j(rowModifier)
        // The row node needs the layout Applier. Any other applier is reported as an error.
        if (composerImpl.applier !is Applier) {
            CommonHelpers.invalidApplier()
        }
        composerImpl.startReusableNode()
        // On first composition the node is created. When recomposing, the existing node is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        composerImpl.reusing = false
        // The measure policy, density and layout direction are written to the node only after it
        // has been created or reused.
        CommonHelpers.updateNode(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
        CommonHelpers.updateNode(composerImpl, density, NodeSetters.setDensity)
        CommonHelpers.updateNode(composerImpl, layoutDirection, NodeSetters.setLayoutDirection)
        CompositionHelpers.applyMaterializer(
            0,
            materializer,
            CompositionHelpers.setViewConfiguration(composerImpl, viewConfiguration, NodeSetters.setViewConfiguration, composerImpl),
            composerImpl,
            2058660585
        )

        // Premium icon
        f_2.b(
            ComposeResources.painterResource(R.drawable.ic_diamond_magic_fill, composerImpl),
            null,
            Sizing.size(modifier, 20),
            null,
            null,
            0.0f,
            null,
            composerImpl,
            440,
            120
        )

        // Label text
        val label = c_2.z0(R.string.premium_plan_label_pro, composerImpl)
        val textStyle = (composerImpl.consume(y2_2.a) as x2_2).i
        // This group wraps the colour choice, because the else branch reads a composition local
        // only on some passes. It is closed right after with end(false).
        composerImpl.startReplaceableGroup(-1925923102)
        val finalColor: Long = if (this.isMode) {
            Palette.contrast
        } else {
            (composerImpl.consume(androidx.compose.material3.x_2.a) as w_2).f()
        }
        composerImpl.end(false)

        v2_2.b(
            label, d_2.q0(modifier, 7, 0.0f, 0.0f, 0.0f, 14), finalColor, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 48, 0, 65528
        )
        // Closes the groups and node opened for the row.
        CompositionHelpers.endRowGroups(composerImpl, false, true, false, false)

    }

}
