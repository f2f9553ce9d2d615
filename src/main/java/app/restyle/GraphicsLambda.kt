/*
 * Runs one of four bodies over the one captured state, reading state.value at each call: branch 0
 * writes it as a float into a z0.e0_2, 1 passes the argument as a float to the function held in
 * the state, 2 wraps the state in m1_2, and any other branch builds an f2.g_2.
 */
package app.restyle

import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda
import s.m1_2

/** Small lambdas over one [state], merged into one class; [branch] selects the body that runs. */
@Suppress("UNCHECKED_CAST")
class GraphicsLambda(
    @JvmField val state: State<*>,
    @JvmField val branch: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val layer = p1 as z0.e0_2
                layer.c = (state.value as Number).toFloat()
                return Unit
            }
            1 -> {
                val value = (p1 as Number).toFloat()
                (state.value as (Any?) -> Any?).invoke(value)
                return Unit
            }
            2 -> return m1_2(state, 6)
            else -> {
                val density = p1 as f2.b_2
                // A state value of 0.5 gives 15 to density.P; its result is truncated to Int and
                // passed with 0 to d_2.c.
                val offset = com.bumptech.glide.d_2.c(density.P((state.value as Number).toFloat() * 30).toInt(), 0)
                return f2.g_2(offset)
            }
        }
    }
}
