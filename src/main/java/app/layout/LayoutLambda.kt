/*
 * Packs many small three-argument layout and composition callbacks into one class, chosen by an
 * integer kind fixed at construction. invoke casts its untyped arguments for that kind and routes
 * them to one of five helpers, four of which switch on the same kind again. The kind ranges in
 * invoke and in each helper must therefore stay matched, since a kind sent to a helper with no
 * branch for it falls to that helper's else case. No state is kept between calls, and an argument
 * of the wrong type for the kind fails with ClassCastException.
 */
package app.layout

import com.facebook.internal.y_2
import com.google.android.play.core.integrity.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import foundation.InsetsPaddingModifier
import androidx.compose.foundation.layout.RowScope
import guard.TypeGuard
import insets.InsetsLookup
import material.InteractiveSize
import material.MinimumSizeModifier
import androidx.compose.material.SnackbarData
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import modifier.EmptyModifier
import androidx.compose.ui.Modifier
import sentinels.ComposerSentinels
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Lambda

/**
 * The Lambda base is given arity 3. kind has no range check, so any value outside 0 to 24 reaches
 * invoke's else branch and is treated as a RowScope content call.
 */
class LayoutLambda(val kind: Int) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    /**
     * Shared instances are kept here for some kinds. Kinds 2, 3, 5, 7, 9, 18, 19, 20 and 22 have
     * no field here and need an instance constructed with that kind.
     */
    companion object {
        @JvmField val paddingLayout = LayoutLambda(0)
        @JvmField val paddingLayoutAlt = LayoutLambda(1)
        @JvmField val intrinsicRowMin = LayoutLambda(4)
        @JvmField val intrinsicRowMax = LayoutLambda(6)
        @JvmField val intrinsicColumnMin = LayoutLambda(8)
        @JvmField val rowIntrinsic = LayoutLambda(10)
        @JvmField val rowIntrinsicAlt = LayoutLambda(11)
        @JvmField val columnIntrinsic = LayoutLambda(12)
        @JvmField val columnIntrinsicAlt = LayoutLambda(13)
        @JvmField val boxIntrinsic = LayoutLambda(14)
        @JvmField val boxIntrinsicAlt = LayoutLambda(15)
        @JvmField val gridIntrinsic = LayoutLambda(16)
        @JvmField val gridIntrinsicAlt = LayoutLambda(17)
        @JvmField val zeroFloat = LayoutLambda(21)
        @JvmField val throwingLambda = LayoutLambda(23)
        @JvmField val composedModifierAlt = LayoutLambda(24)
        /**
         * Kinds 25 to 29 have no branch of their own and reach invoke's else case, which does
         * nothing beyond the skip check in emptyContent.
         */
        @JvmField val drawNoOp = LayoutLambda(25)
        @JvmField val drawNoOpAlt = LayoutLambda(26)
        @JvmField val drawNoOpSecond = LayoutLambda(27)
        @JvmField val drawNoOpThird = LayoutLambda(28)
        @JvmField val drawNoOpFourth = LayoutLambda(29)
    }

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (kind) {
            // Constraints is an inline value class, so it arrives boxed, and value unwraps the
            // packed Long that Measurable.measure takes.
            0, 1 -> measureLayout(
                (arg1 as MeasureScope),
                (arg2 as Measurable),
                (arg3 as Constraints).value
            )
            // The four single-measurable branches differ only in which kinds they accept;
            // intrinsicDimension chooses min or max, width or height, again by kind.
            2, 4, 8 -> intrinsicDimension(
                (arg1 as Measurable),
                (arg2 as Number).toInt(),
                (arg3 as Number).toInt()
            )
            3, 5, 9 -> intrinsicDimension(
                (arg1 as Measurable),
                (arg2 as Number).toInt(),
                (arg3 as Number).toInt()
            )
            6 -> intrinsicDimension(
                (arg1 as Measurable),
                (arg2 as Number).toInt(),
                (arg3 as Number).toInt()
            )
            7 -> intrinsicDimension(
                (arg1 as Measurable),
                (arg2 as Number).toInt(),
                (arg3 as Number).toInt()
            )
            10, 12, 14, 16 -> {
                // arg1 is the measurable list and the two ints are forwarded in order; the cast to
                // List<*> leaves element types unchecked at this point.
                val measurables = arg1 as List<*>
                intrinsicMeasurables(
                    (arg2 as Number).toInt(),
                    (arg3 as Number).toInt(),
                    measurables
                )
            }
            11, 13, 15, 17 -> {
                val measurables = arg1 as List<*>
                intrinsicMeasurables(
                    (arg2 as Number).toInt(),
                    (arg3 as Number).toInt(),
                    measurables
                )
            }
            // Kinds 18 to 20 and 24 share one helper, and createIntTupple picks the insets or
            // minimum-size modifier by kind; the int argument is cast but its value is not read.
            18, 19 -> {
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                (arg3 as Number).toInt()
                createIntTupple(modifier, composer)
            }
            20 -> {
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                (arg3 as Number).toInt()
                createIntTupple(modifier, composer)
            }
            21 -> {
                // The density and both floats are cast and then ignored, so this kind always
                // yields 0f once the casts succeed.
                val density = arg1 as Density
                (arg2 as Number).toFloat()
                (arg3 as Number).toFloat()
                0f
            }
            22 -> {
                val data = arg1 as SnackbarData
                val composer = arg2 as Composer
                var depth = (arg3 as Number).toInt()
                // When bits 1 to 3 of depth are clear, one of them is filled in from the
                // composer's view of data: 4 if changed, 2 if the same. For example, depth 16 with
                // unchanged data becomes 18.
                if ((depth and 14) == 0) {
                    depth = depth or (if ((composer as ComposerImpl).changed(data)) 4 else 2)
                }
                // Masking with 91 keeps bits 0, 1, 3, 4 and 6, so a skip needs exactly bits 1 and
                // 4 and a skipping composer. Depth 18 can skip, while depth 20 (data changed)
                // masks to 16 and recomposes.
                if ((depth and 91) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Only bits 1 to 3 of depth are forwarded as the first parameter's flags; the
                // final 6 is passed as is.
                y_2.d(
                    data,
                    null,
                    null,
                    composer,
                    depth and 14,
                    6
                )
                Unit
            }
            23 -> {
                // After arg1 is rejected and the other arguments are cast, this branch never
                // returns normally and always throws NullPointerException.
                TypeGuard.reject(arg1)
                val composer = arg2 as Composer
                (arg3 as Number).toInt()
                throw NullPointerException()
            }
            24 -> {
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                (arg3 as Number).toInt()
                createIntTupple(modifier, composer)
            }
            else -> {
                // Any kind not listed above, including 25 to 29, is treated as row content and
                // returns Unit.
                emptyContent(
                    (arg1 as RowScope),
                    (arg2 as Composer),
                    (arg3 as Number).toInt()
                )
                Unit
            }
        }
    }

    /**
     * Measures the single child under the incoming constraints unchanged, then reports a size
     * adjusted by twice LayoutPadding in pixels. PlacementLambda receives the same padding and a 0
     * or 1 flag to position the child. Every kind other than 0 takes the growing branch.
     */
    fun measureLayout(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Long
    ): MeasureResult {
        return when (kind) {
            0 -> {
                val placeable = measurable.measure(constraints)
                // For example, if the padding rounds to 16 px, a 100 by 40 child reports 84 by 24
                // under kind 0, and a 10 px wide child reports width 0.
                val padding = scope.roundToPx(LayoutPadding.value * 2)
                // Kind 0 reports a size smaller than the child by the padding (down to zero, as
                // layout takes no negative size), kind 1 a size larger by the same amount.
                scope.layout(
                    (placeable.measuredWidth - padding).coerceAtLeast(0),
                    (placeable.measuredHeight - padding).coerceAtLeast(0),
                    emptyMap(),
                    PlacementLambda(placeable, padding, 0)
                )
            }
            else -> {
                val placeable = measurable.measure(constraints)
                val padding = scope.roundToPx(LayoutPadding.value * 2)
                // This branch reads width and height, which Compose coerces into the constraints,
                // rather than measuredWidth. With 16 px of padding, a 100 by 40 child reports 116
                // by 56.
                scope.layout(
                    padding + placeable.width,
                    padding + placeable.height,
                    emptyMap(),
                    PlacementLambda(placeable, padding, 1)
                )
            }
        }
    }

    /**
     * Measures the intrinsic size of a row or column of measurables; the last two arguments
     * select the layout orientation and the intrinsic orientation.
     */
    fun intrinsicMeasurables(
        arg2: Int,
        arg3: Int,
        measurables: List<*>
    ): Int {
        // arg2 and arg3 are forwarded unchanged, and the orientation values come from kind. Kinds
        // 10 to 13 pass 1 as the sixth argument and 14 to 17 pass 2. The last argument is 2 for
        // the height blocks and 1 for the width blocks. Kind 17 and any unlisted kind fall to the
        // vertical max-width pair.
        return when (kind) {
            10 -> d_2.N(measurables, IntrinsicBlocks.horizontalMinHeightMain, IntrinsicBlocks.horizontalMinHeightCross, arg2, arg3, 1, 2)
            11 -> d_2.N(measurables, IntrinsicBlocks.horizontalMinWidthMain, IntrinsicBlocks.horizontalMinWidthCross, arg2, arg3, 1, 1)
            12 -> d_2.N(measurables, IntrinsicBlocks.horizontalMaxHeightMain, IntrinsicBlocks.horizontalMaxHeightCross, arg2, arg3, 1, 2)
            13 -> d_2.N(measurables, IntrinsicBlocks.horizontalMaxWidthMain, IntrinsicBlocks.horizontalMaxWidthCross, arg2, arg3, 1, 1)
            14 -> d_2.N(measurables, IntrinsicBlocks.verticalMinHeightMain, IntrinsicBlocks.verticalMinHeightCross, arg2, arg3, 2, 2)
            15 -> d_2.N(measurables, IntrinsicBlocks.verticalMinWidthMain, IntrinsicBlocks.verticalMinWidthCross, arg2, arg3, 2, 1)
            16 -> d_2.N(measurables, IntrinsicBlocks.verticalMaxHeightMain, IntrinsicBlocks.verticalMaxHeightCross, arg2, arg3, 2, 2)
            else -> d_2.N(measurables, IntrinsicBlocks.verticalMaxWidthMain, IntrinsicBlocks.verticalMaxWidthCross, arg2, arg3, 2, 1)
        }
    }

    /**
     * Applies a single intrinsic measurement to one measurable.
     */
    fun intrinsicDimension(
        measurable: Measurable,
        depth: Int,
        arg3: Int
    ): Int {
        // Only arg3 reaches the measurable. Kinds 2 and 5 read min height, 3 and 4 max height, 6
        // and 9 (through else) min width, and 7 and 8 max width, so each pair returns the same
        // value.
        return when (kind) {
            2 -> measurable.minIntrinsicHeight(arg3)
            3 -> measurable.maxIntrinsicHeight(arg3)
            4 -> measurable.maxIntrinsicHeight(arg3)
            5 -> measurable.minIntrinsicHeight(arg3)
            6 -> measurable.minIntrinsicWidth(arg3)
            7 -> measurable.maxIntrinsicWidth(arg3)
            8 -> measurable.maxIntrinsicWidth(arg3)
            else -> measurable.minIntrinsicWidth(arg3)
        }
    }

    /**
     * Composed modifiers: kinds 18 to 20 remember an insets padding modifier keyed on the
     * current insets holder, the others add a minimum size when it is enforced.
     */
    fun createIntTupple(
        modifier: Modifier,
        composer: Composer
    ): Modifier {
        // empty is the composer's marker for a slot with nothing remembered, and comparing it by
        // identity tells a first composition apart from a stored value.
        val empty = ComposerSentinels.empty
        return when (kind) {
            18 -> {
                val composerImpl = composer as ComposerImpl
                // Each insets branch opens two replaceable groups and closes them with end(false)
                // in reverse order. Returning between a start and its end would leave the
                // composer's group structure unbalanced.
                composerImpl.startReplaceableGroup(359872873)
                val holder = InsetsLookup.current(composerImpl)
                composerImpl.startReplaceableGroup(1157296644)
                // A new InsetsPaddingModifier is built only when the holder differs from the last
                // composition or nothing is stored yet. Otherwise the remembered instance is
                // returned again.
                val invalid = composerImpl.changed(holder)
                var cached = composerImpl.rememberedValue()
                if (invalid || cached === empty) {
                    // Kind 18 pads by the ime insets, 19 by navigationBars and 20 by statusBars;
                    // the branches are otherwise the same.
                    cached = InsetsPaddingModifier(holder.ime)
                    composerImpl.updateRememberedValue(cached)
                }
                composerImpl.end(false)
                val result = cached as InsetsPaddingModifier
                composerImpl.end(false)
                result
            }
            19 -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(359872873)
                val holder = InsetsLookup.current(composerImpl)
                composerImpl.startReplaceableGroup(1157296644)
                val invalid = composerImpl.changed(holder)
                var cached = composerImpl.rememberedValue()
                if (invalid || cached === empty) {
                    cached = InsetsPaddingModifier(holder.navigationBars)
                    composerImpl.updateRememberedValue(cached)
                }
                composerImpl.end(false)
                val result = cached as InsetsPaddingModifier
                composerImpl.end(false)
                result
            }
            20 -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(359872873)
                val holder = InsetsLookup.current(composerImpl)
                composerImpl.startReplaceableGroup(1157296644)
                val invalid = composerImpl.changed(holder)
                var cached = composerImpl.rememberedValue()
                if (invalid || cached === empty) {
                    cached = InsetsPaddingModifier(holder.statusBars)
                    composerImpl.updateRememberedValue(cached)
                }
                composerImpl.end(false)
                val result = cached as InsetsPaddingModifier
                composerImpl.end(false)
                result
            }
            else -> {
                // Kind 24 and any other kind read the local enforcement flag inside one group. The
                // cast throws if that local holds a non-Boolean. When the flag is true the result
                // enforces InteractiveSize.minimumSize, otherwise it adds nothing.
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(1964721376)
                val result: Modifier =
                    if (composerImpl.consume(InteractiveSize.localEnforcement) as Boolean) {
                        MinimumSizeModifier(InteractiveSize.minimumSize)
                    } else {
                        EmptyModifier
                    }
                composerImpl.end(false)
                result
            }
        }
    }

    /**
     * Empty content: only skips the group when nothing has changed.
     */
    fun emptyContent(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // 0x51 keeps bits 0, 4 and 6, and only a result of exactly 16 permits skipping. So changed
        // 16 may skip, while 17 or 80 fall through. Either way nothing is emitted.
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            }
        }
    }
}
