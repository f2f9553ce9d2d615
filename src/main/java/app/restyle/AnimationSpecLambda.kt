/*
 * Maps a g1_2 segment to an a0_2 spec when called as a three-argument function. invoke casts the
 * first two arguments and hands them to createAnimationSpec. Branch 0 draws on enterTransition or
 * exitTransition, and any other branch returns u_2.c. Both branches place their work between
 * composerImpl.W and composerImpl.r(false).
 */
package app.restyle

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import app.restyle.p_2
import app.restyle.u_2
import app.restyle.v_2
import app.restyle.w_2
import s.a0_2
import s.g1_2
import s.w0_2

/** Picks the animation spec for an enter/exit segment; [branch] selects the variant. */
class AnimationSpecLambda(
    @JvmField val enterTransition: v_2,
    @JvmField val exitTransition: w_2,
    @JvmField val branch: Int,
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    /**
     * The third argument is ignored; a first argument that is not a g1_2, or a second that is not
     * a Composer, throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        createAnimationSpec(p1 as g1_2, p2 as Composer)

    fun createAnimationSpec(segment: g1_2, composer: Composer): a0_2 {
        val postExit = p_2.PostExit
        val visible = p_2.Visible
        val preEnter = p_2.PreEnter
        when (branch) {
            0 -> {
                val composerImpl = composer as j0.z_2
                composerImpl.W(-57153604)
                // The checks run in order, PreEnter to Visible first; u_2.c is used when the
                // chosen transition's a?.b chain is null or when neither check passes.
                val spec: a0_2 = if (segment.a(preEnter, visible)) {
                    enterTransition.a.a?.b ?: u_2.c
                } else if (segment.a(visible, postExit)) {
                    exitTransition.a.a?.b ?: u_2.c
                } else {
                    u_2.c
                }
                composerImpl.r(false)
                return spec
            }
            else -> {
                val composerImpl = composer as j0.z_2
                composerImpl.W(-53984035)
                val spec: w0_2 = if (segment.a(preEnter, visible)) {
                    u_2.c
                } else if (segment.a(visible, postExit)) {
                    u_2.c
                } else {
                    u_2.c
                }
                composerImpl.r(false)
                return spec
            }
        }
    }
}
