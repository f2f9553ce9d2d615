/*
 * A function object whose behaviour is chosen by drawKind. Kind 0, the form the secondary
 * constructor builds, takes a p_2 and returns an f2.g_2 built from f2.g_2.b. Every other kind
 * takes a b1.g_2 and draws with the stored color, reading a float from stateHolder, and then
 * returns Unit.
 */
package app.restyle

import j0.o2_2
import app.restyle.i0_2
import app.restyle.p_2

class AlphaDrawLambda(
    private val drawKind: Int,
    private val color: Long,
    private val stateHolder: Any,
) : (Any) -> Any {
    /**
     * This form fixes drawKind at 0, so stateHolder must be an i0_2.
     */
    constructor(scope: i0_2, color: Long) : this(0, color, scope)

    @Suppress("UNCHECKED_CAST")
    private fun draw(drawContext: b1.g_2) {
        when (drawKind) {
            // Kind 2 expects stateHolder to be a no-argument function returning a Number, and
            // calls it on each draw. Other non-zero kinds read the value of an o2_2 instead.
            2 -> b1.g_2.E(
                drawContext,
                color,
                0L,
                ((stateHolder as () -> Any).invoke() as Number).toFloat(),
                null,
                118
            )

            else -> b1.g_2.E(
                drawContext,
                color,
                0L,
                ((stateHolder as o2_2<*>).value as Number).toFloat(),
                null,
                118
            )
        }
    }

    override fun invoke(drawContext: Any): Any {
        when (drawKind) {
            0 -> {
                val state = drawContext as p_2
                val scope = stateHolder as i0_2
                a3.h_2.r(scope.b.value)
                val offset = f2.g_2.b
                a3.h_2.r(scope.c.value)
                // Every known state maps to the same offset; anything else is rejected.
                val ordinal = state.ordinal
                if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                    throw androidx.fragment.app.z_2(15)
                }
                return f2.g_2(offset)
            }

            else -> {
                // The argument must be a b1.g_2, or the cast throws.
                draw(drawContext as b1.g_2)
                return Unit
            }
        }
    }
}
