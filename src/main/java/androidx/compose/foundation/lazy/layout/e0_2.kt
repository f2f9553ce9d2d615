/*
 * Suspending body that passes state.a, offset and a spec from z3.r_2.R(0f, null, 7) to c_2.n.
 */
package androidx.compose.foundation.lazy.layout

import s.w0_2

class e0_2(
    private val state: b0_2,
    private val offset: Float,
) : suspend (om.b0_2) -> Unit {
    override suspend fun invoke(scope: om.b0_2) {
        val spec: w0_2 = z3.r_2.R(0f, null, 7)
        com.bumptech.glide.c_2.n(state.a, offset, spec)
    }
}
