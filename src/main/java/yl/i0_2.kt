/*
 * Maps a q0_2 to the size of its d; d is shared.
 */
package yl

import gl.q0_2

class i0_2 : Function1<q0_2, Int> {
    override fun invoke(p1: q0_2): Int {
        return p1.d.size
    }

    companion object {
        @JvmField
        val d = i0_2()
    }
}
