/*
 * Produces a value by kind: a fractional line position from a b0_2, an o2_2's value as o_2, or a
 * new k0_2.
 */
package androidx.compose.foundation.lazy.layout

import j0.d1_2
import j0.o2_2

class c0_2(
    private val state: Any?,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // For example, line index 3 with a stored offset of 25000 gives 3.25.
            0 -> {
                val inner = (state as b0_2).a
                val lineIndex = ((inner.a.c as d1_2).value as y.c_2).a
                // The offset state holds the fraction scaled by 100000
                ((inner.a.d as d1_2).value as Number).toInt() / 100000f + lineIndex
            }
            1 -> (state as o2_2).value as o_2
            else -> k0_2(state as r0.k_2, lj.v_2.a)
        }
    }
}
