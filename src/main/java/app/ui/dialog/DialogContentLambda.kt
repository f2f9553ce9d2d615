/*
 * Renders dialog content chosen by mode from one shared payload and flags value. Modes 0 and 1
 * forward to renderAnimated, which draws a call with a 16-unit rounded shape and a base colour at
 * 0.2 alpha; the payload there must be a Function0. Any other mode treats the payload as a String
 * and builds a fixed-size column holding a spinner that repeats forever, plus an optional text
 * line. In that column, the composer groups and node calls must stay in their current order and
 * stay balanced.
 */
package app.ui.dialog

import alignment.Alignments

import androidx.compose.material3.e2_2
import androidx.compose.material3.h0_2
import androidx.compose.material3.v2_2
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.platform.f2_2

import anim.InfiniteAnimations

import animation.VisibilityScope

import animcore.Easings

import graphics.ColorValues

import kotlin.jvm.internal.Lambda

import layout.Arrangements
import layout.ColumnReceiver
import layout.ColumnRules
import layout.FixedSizeModifier
import layout.Sizing

import node.NodeSetters

import outlined.LayoutOutlines

import resources.ImageResources

import runtime.NodeApplier
import runtime.SlotComposer
import runtime.SlotComposerImpl

import shape.CornerShapes

import ixvelio.app.remove.R

import support.ComposeSupport

import unit.DensityInfo
import unit.Direction

class DialogContentLambda(
    @JvmField val payload: Any,
    @JvmField val flags: Int,
    @JvmField val mode: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?,
    ): Any {
        // Modes 0 and 1 both call renderAnimated, which branches on mode again to pick the content
        // and flag bits.
        when (mode) {
            0 -> {
                (scope as VisibilityScope)
                (composer as SlotComposer)
                (changed as Number).toInt()
                renderAnimated(scope, composer)
                return Unit
            }

            1 -> {
                (scope as VisibilityScope)
                (composer as SlotComposer)
                (changed as Number).toInt()
                renderAnimated(scope, composer)
                return Unit
            }

            else -> {
                (scope as ColumnReceiver)
                (composer as SlotComposer)
                val changedInt = (changed as Number).toInt()
                // Skips the whole column when the masked changed bits equal 0x10 and the composer
                // reports it is skipping. For example, changed = 0x10 skips, while changed = 0x11
                // always recomposes.
                if ((changedInt and 0x51) == 0x10 && (composer as SlotComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val scaleW = 133f
                val scaleH = 102f
                val sizing = Sizing.defaultModifier
                val mod_loading =
                    FixedSizeModifier(scaleW, scaleH)
                val ver_start_loading = Alignments.horizontal
                val center_loading = Arrangements.vertical
                val text_loading = payload as String

                (composer as SlotComposerImpl)
                // Each start call below must have a matching end before this branch returns.
                // closeGroups and endGroup near the end are the calls made for that, so keep them
                // paired with the starts when editing.
                composer.startReplaceableGroup(-483455358)
                val scope_loading = ColumnRules.columnMeasureRules(center_loading, ver_start_loading, composer)
                composer.startReplaceableGroup(-1323940314)
                val density_loading = composer.consume(e1_2.e) as DensityInfo
                val direction_loading = composer.consume(e1_2.k) as Direction
                val now_loading = composer.consume(e1_2.p) as f2_2
                val factory_loading = NodeSetters.factory
                val n_loading = androidx.compose.ui.layout.a_2.j(mod_loading)
                // ComposeSupport.invalidApplier is called when the composer's applier is not a
                // NodeApplier.
                if (composer.applier !is NodeApplier) {
                    ComposeSupport.invalidApplier()
                }
                composer.startReusableNode()
                // A new node is created only while inserting. On recomposition the existing node
                // is reused, and the setters that follow update it.
                if (composer.inserting) {
                    composer.createNode(factory_loading)
                } else {
                    composer.useNode()
                }
                composer.reusing = false

                ComposeSupport.set(composer, scope_loading, NodeSetters.setMeasureRules)
                ComposeSupport.set(composer, density_loading, NodeSetters.setDensity)
                ComposeSupport.set(composer, direction_loading, NodeSetters.setDirection)
                LayoutOutlines.emitContent(
                    0,
                    n_loading,
                    LayoutOutlines.setViewConfig(composer, now_loading, NodeSetters.setViewConfig, composer),
                    composer,
                    2058660585,
                )
                // The transition label "loading_dialog" is also passed to animateFloat. The tween
                // runs 1000 ms with no delay and the spin easing, and repeatForever keeps it
                // cycling toward 360.
                val coils_loading = InfiniteAnimations.rememberTransition("loading_dialog", composer)
                val si_loading = InfiniteAnimations.tween(1000, 0, Easings.spinEasing)

                val scope2 = InfiniteAnimations.repeatForever(si_loading, 0, 0L, 6)

                val val_loading = InfiniteAnimations.animateFloat(coils_loading, 360f, scope2, "loading_dialog", composer)
                val painter_loading = ImageResources.painter(
                    R.drawable.ic_spinner,
                    composer,
                )
                val ci_loading = ColorValues.spinnerTint
                // The current animated float is read on each composition and passed to the
                // spinner's modifier, so the painter is redrawn as the value changes.
                val mod2_loading = androidx.compose.ui.draw.a_2.e((val_loading.value as Number).toFloat())

                h0_2.a(painter_loading, null, mod2_loading, ci_loading, composer, 3128, 0)
                composer.startReplaceableGroup(784731938)
                // The text line is emitted only for a non-empty payload string, and only the low
                // flag bits masked by 0x0E are passed to it.
                if (text_loading.length > 0) {
                    v2_2.b(
                        text_loading,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        flags and 0x0E,
                        0,
                        0x1_FFFE,
                    )
                }
                LayoutOutlines.closeGroups(composer, false, false, true, false)
                composer.endGroup(false)
                return Unit
            }
        }
    }

    fun renderAnimated(
        scope: VisibilityScope,
        composer: SlotComposer,
    ) {
        // Mode 0 passes primaryContent and takes its flag bits from flags shr 3, while mode 1
        // passes secondaryContent and uses flags shr 9. For example, in mode 0, flags = 0x70
        // shifts to 0x0E, which is kept by the mask and combined with 0x6000 to give 0x600E.
        when (mode) {
            0 -> {
                e2_2.b(
                    payload as Function0<*>,
                    null,
                    false,
                    CornerShapes.rounded(16),
                    ColorValues.withAlpha(ColorValues.baseColor, 0.2f),
                    0L,
                    0f,
                    0f,
                    null,
                    null,
                    DialogComposables.primaryContent,
                    composer,
                    (flags shr 3 and 0x0E) or 0x6000,
                    0x3E6,
                )
            }

            else -> {
                e2_2.b(
                    payload as Function0<*>,
                    null,
                    false,
                    CornerShapes.rounded(16),
                    ColorValues.withAlpha(ColorValues.baseColor, 0.2f),
                    0L,
                    0f,
                    0f,
                    null,
                    null,
                    DialogComposables.secondaryContent,
                    composer,
                    (flags shr 9 and 0x0E) or 0x6000,
                    0x3E6,
                )
            }
        }
    }
}
