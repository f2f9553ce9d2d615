/*
 * At placement time, reads an f2.g_2 from scope.a's a() using scope.d and a kind-0
 * AlphaDrawLambda. It then places id at the offset that result carries.
 */
package app.restyle

import m1.s0_2
import m1.t0_2
import app.restyle.i0_2

class PlaceWithOffsetLambda(
    private val scope: i0_2,
    private val id: t0_2,
    private val scale: Long
) : (m1.s0_2) -> Unit {
    override fun invoke(placementScope: s0_2) {
        val animation = scope.a
        val offset = (animation.a(scope.d, AlphaDrawLambda(scope, scale)).value as f2.g_2).a
        s0_2.h(placementScope, id, offset)
    }
}
