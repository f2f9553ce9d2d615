/*
 * Suspends while z3.r_2.f runs on the spec built below, with progressRef and progressScope handed
 * to b1_2.
 */
package app.premium

import u.b1_2
import u.d1_2

class ProgressAnimator(private val progressRef: kotlin.jvm.internal.z_2) {
    suspend fun animate(progressScope: d1_2) {
        // 500 ms animation from 0 to 24
        val spec = z3.r_2.U(500, s.z_2.c, 2)

        z3.r_2.f(0.0f, 24.0f, 0.0f, spec, b1_2(progressRef, progressScope, 1))
    }
}
