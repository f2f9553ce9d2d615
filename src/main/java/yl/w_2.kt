/*
 * Lazily yields a list for f and g from the container e.a finds. Kind 0 copies m_2.e.e's result
 * into a list. Other kinds return m_2.e.b's list as is.
 */
package yl

class w_2(
    @JvmField val e: y_2,
    @JvmField val f: ml.b_2,
    @JvmField val g: b_2,
    @JvmField val d: Int,
) : Function0<List<*>> {
    fun b(): List<*> {
        val empty = emptyList<Any?>()
        val container = e.a(e.a.d as nk.m_2)
        if (d == 0) {
            if (container != null) {
                return (e.a.b as m_2).e.e(container, f, g).toList()
            }
        } else {
            if (container != null) {
                val list = (e.a.b as m_2).e.b(container, f, g)
                if (list != null) {
                    return list
                }
            }
        }

        // The empty list is returned when no container is found, or when a non-zero kind gets null
        // from b.
        return empty
    }

    override fun invoke(): List<*> {
        return b()
    }
}
