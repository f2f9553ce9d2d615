/*
 * A two-argument function whose behaviour is fixed by the variant chosen at construction. invoke
 * switches on that variant, and the companion keeps one shared instance per listed variant.
 * Variants 2 to 17 go through intrinsicSize, several others unwrap a value from their second
 * argument, and every unmatched variant falls back to renderContent.
 */
package app.layout

@Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "UNCHECKED_CAST",
    "UNUSED_PARAMETER",
)
class CompositeLambda(val variant: Int) :
    kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // Empty composable body: it only skips to the group end when nothing changed.
    fun renderContent(composer: j0.j_2, changed: Int) {
        // Only a changed value whose bits under 0xb equal 2 can skip: 2 or 6 qualify, 3 does not.
        // In every other case the body does nothing.
        if ((changed and 0xb) == 2) {
            val impl = composer as j0.z_2
            if (impl.y()) {
                impl.R()
            }
        }
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                p1 as r0.c_2
                val destination = p2 as k2_2
                return destination.g()
            }
            1 -> {
                val flingVelocity = (p1 as Number).toInt()
                val layoutDirection = p2 as f2.i_2
                // With Ltr the factor 1 + -1 is 0, so the result is r(0f). Otherwise the velocity
                // passes through whole: for example, 300 gives (1 + 1) * 150 = 300f.
                return p8.a_2.r((1 + (if (layoutDirection == f2.i_2.Ltr) -1.0f else 1.0f)) * ((flingVelocity + 0) / 2.0f))
            }
            2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17 -> return intrinsicSize((p1 as m1.c0_2), (p2 as Number).toInt())
            18 -> {
                p1 as r0.c_2

                val position = (p2 as y.l0_2).a
                return aa.f_2.z(
                    ((position.c as j0.d1_2).value as y.c_2).a,
                    ((position.d as j0.d1_2).value as Number).toInt(),
                )
            }
            19 -> {
                p1 as r0.c_2
                val scope = p2 as androidx.compose.foundation.lazy.layout.k0_2
                // An empty result is returned as null rather than as an empty value.
                return scope.e().ifEmpty { null }
            }
            20 -> {
                p1 as r0.c_2

                val a = p2 as z.z_2
                return aa.f_2.z(a.l(), (a.k.value as Number).toFloat())
            }
            24 -> {
                p1 as r0.c_2

                val safe = (p2 as f0.y_2).a.d() as f0.z_2?
                return safe
            }
            else -> {
                renderContent(p1 as j0.j_2, (p2 as Number).toInt())
                return Unit
            }
        }
    }

    /**
     * Variants 6 and 14 call m, the six in the next group call J, and 8 and 16 call G. The rest
     * that reach here (2, 5, 9, 10, 13, 17) call c.
     */
    fun intrinsicSize(scope: m1.c0_2, h: Int): Int =
        when (variant) {
            6,
                14,
                -> scope.m(h)

            3,
            4,
            7,
            11,
            12,
            15,
            -> scope.J(h)

            8,
            16,
            -> scope.G(h)

            else -> scope.c(h)
        }

    /**
     * Variants 25 to 29 match no case in invoke, so all of them run renderContent.
     */
    companion object {
        val variant0 = CompositeLambda(0)
        val variant1 = CompositeLambda(1)
        val variant2 = CompositeLambda(2)
        val variant3 = CompositeLambda(3)
        val variant4 = CompositeLambda(4)
        val variant5 = CompositeLambda(5)
        val variant6 = CompositeLambda(6)
        val variant7 = CompositeLambda(7)
        val variant8 = CompositeLambda(8)
        val variant9 = CompositeLambda(9)
        val variant10 = CompositeLambda(10)
        val variant11 = CompositeLambda(11)
        val variant12 = CompositeLambda(12)
        val variant13 = CompositeLambda(13)
        val variant14 = CompositeLambda(14)
        val variant15 = CompositeLambda(15)
        val variant16 = CompositeLambda(16)
        val variant17 = CompositeLambda(17)
        val variant18 = CompositeLambda(18)
        val variant19 = CompositeLambda(19)
        val variant20 = CompositeLambda(20)
        val variant25 = CompositeLambda(25)
        val variant26 = CompositeLambda(26)
        val variant27 = CompositeLambda(27)
        val variant28 = CompositeLambda(28)
        val variant29 = CompositeLambda(29)
    }
}
