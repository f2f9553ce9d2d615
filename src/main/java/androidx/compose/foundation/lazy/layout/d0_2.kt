/*
 * Returns a float position from state: either scrollProvider.d() plus 1, or the line index plus
 * the scaled offset.
 */
package androidx.compose.foundation.lazy.layout

import j0.d1_2

class d0_2(
    private val state: b0_2,
    private val scrollProvider: y.w_2,
) : () -> Float {
    override fun invoke(): Float {
        val lineIndex: Float
        val scrollOffset: Float
        if (state.a.e()) {
            lineIndex = scrollProvider.d()
            scrollOffset = 1f
        } else {
            val inner = state.a
            lineIndex = ((inner.a.c as d1_2).value as y.c_2).a
            // Same scaling as the stored offset elsewhere: index 4 with 50000 gives 4.5.
            scrollOffset = ((inner.a.d as d1_2).value as Number).toInt() / 100000f
        }
        return lineIndex + scrollOffset
    }
}
