/*
 * Defers a call to ci.k_2.X with owner and deserializer until invoked; with kind 0 it returns null
 * unless owner.H() holds.
 */
package an

class v1_2(
    private val owner: b1_2,
    private val deserializer: xm.a_2,
    private val argument: Any?,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> if (owner.H()) ci.k_2.X(owner as cn.a_2, deserializer) else null
            else -> ci.k_2.X(owner as cn.a_2, deserializer)
        }
    }
}
