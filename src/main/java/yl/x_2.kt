/*
 * Passes every field but d to f on the e reached through d.a.b and copies the result into a list.
 */
package yl

import gl.y0_2

class x_2(
    @JvmField val d: y_2,
    @JvmField val e: c0_2,
    @JvmField val f: ml.b_2,
    @JvmField val g: b_2,
    @JvmField val h: Int,
    @JvmField val i: y0_2,
) : Function0<List<*>> {
    override fun invoke(): List<*> {
        return (d.a.b as m_2)
            .e
            .f(e, f, g, h, i)
            .toList()
    }
}
