/*
 * Adapts a pair of callbacks and an int flag into a composable function of a Composer and a
 * changed mask, as used by Compose. The public constructor called decides the mode. Each mode then
 * draws different content from the same three values.
 */
package velvavel.result

import androidx.compose.runtime.Composer
import bi.d0_2
import app.remove.ui.k1_2

/**
 * The primary constructor is private, so mode is only ever 0 or 1.
 */
class ComposeContentLambda private constructor(
    val mode: Int,
    val firstCallback: Function0<Unit>,
    val flags: Int,
    val secondCallback: Function0<Unit>,
) : Function2<Composer, Int, Unit> {
    /**
     * With the flags between the callbacks, mode is 0.
     */
    constructor(firstCallback: Function0<Unit>, flags: Int, secondCallback: Function0<Unit>) :
        this(0, firstCallback, flags, secondCallback)

    /**
     * With the flags last, mode is 1. For example, (a, b, 4) stores mode 1 with flags 4.
     */
    constructor(firstCallback: Function0<Unit>, secondCallback: Function0<Unit>, flags: Int) :
        this(1, firstCallback, flags, secondCallback)

    fun renderContent(composer: Composer, changed: Int) {
        if (mode == 0) {
            // Skip when nothing changed and the composer allows skipping.
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            // Mode 0 passes both callbacks and the flags into the nested content built by
            // jg.n_2.M.
            com.bumptech.glide.d_2.b(
                k1_2.d(
                    com.google.android.play.core.integrity.d_2.m0(
                        u0.i_2.a,
                        16,
                    ),
                ),
                null,
                com.bumptech.glide.d_2.k(
                    z0.s_2.c,
                    composer,
                    6,
                    14,
                ),
                null,
                null,
                jg.n_2.M(
                    composer,
                    2126596504,
                    j0.n_2(firstCallback, flags, secondCallback),
                ),
                composer,
                196614,
                26,
            )
        } else {
            // Mode 1 sets the lowest bit of flags before passing it through d0_2.o0. For example,
            // flags 4 becomes 5, and 5 stays 5.
            d0_2.b(
                firstCallback,
                secondCallback,
                composer,
                d0_2.o0(flags or 1),
            )
        }
    }

    /**
     * Both modes forward to renderContent, which does the mode check itself.
     */
    override fun invoke(p1: Composer, p2: Int) {
        if (mode != 0) {
            renderContent(p1, p2)
        } else {
            renderContent(p1, p2)
        }
    }
}
