/*
 * Adds two element descriptors, taken from the two serializers, to the builder passed to invoke,
 * which just forwards to a.
 */
package an

class x0_2(
    private val keySerializer: xm.b_2,
    private val valueSerializer: xm.b_2,
    private val kind: Int,
) : (ym.a_2) -> Unit {
    fun a(builder: ym.a_2) {
        when (kind) {
            0 -> {
                ym.a_2.a(builder, "key", keySerializer.getDescriptor())
                ym.a_2.a(builder, "value", valueSerializer.getDescriptor())
            }
            else -> {
                // Any kind other than 0 names the same two descriptors first and second instead of
                // key and value.
                ym.a_2.a(builder, "first", keySerializer.getDescriptor())
                ym.a_2.a(builder, "second", valueSerializer.getDescriptor())
            }
        }
    }
    override fun invoke(builder: ym.a_2) {
        a(builder)
    }
}
