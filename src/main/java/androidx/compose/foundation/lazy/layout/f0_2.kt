/*
 * Suspending body that calls state.a.h with the stored index and 0.
 */
package androidx.compose.foundation.lazy.layout

class f0_2(
    private val state: b0_2,
    private val index: Int,
) : suspend (om.b0_2) -> Unit {
    override suspend fun invoke(scope: om.b0_2) {
        val saver: r0.o_2 = y.l0_2.t_3
        state.a.h(index, 0)
    }
}
