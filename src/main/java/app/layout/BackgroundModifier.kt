/*
 * Draws an optional color and then an optional brush for a draw scope, and ends every call with b
 * on that scope. One specific shape instance is drawn without an outline. Any other shape yields
 * an outline from shape.a, which is drawn as a rectangle, a path or a rounded rectangle. That
 * outline is cached with the size and layout direction it was built for, so repeated draws with
 * both unchanged skip rebuilding it. Equality and hashing use only the four constructor inputs.
 */
package app.layout

class BackgroundModifier(
    val color: z0.s_2? = null,
    brush: z0.x_2? = null,
    val alpha: Float = 1.0f,
    val shape: z0.h0_2,
) : jg.n_2(androidx.compose.ui.platform.d0_2.u), w0.e_2 {
    val brush: z0.o_2? = brush

    // The outline is reused while size and layout direction stay the same.
    var lastSize: y0.f_2? = null
    /**
     * All three cache fields are written together, and only at the end of the outlined branch of
     * f. lastOutline is set before lastSize, so a non-null lastSize implies a non-null
     * lastOutline, which the !! check relies on.
     */
    var lastLayoutDirection: f2.i_2? = null
    var lastOutline: bi.d0_2? = null

    override fun f(cd: b1.e_2) {
        // This is an identity check, not equals: only this exact instance takes the outline-free
        // path, and that path leaves the cache untouched.
        if (shape === cn.n_2.e) {
            val h = color
            if (h != null) {
                b1.g_2.E(
                    cd,
                    h.a,
                    0L,
                    0f,
                    null,
                    126,
                )
            }

            val v = brush
            if (v != null) {
                // Unlike the color call, the brush call receives the stored alpha.
                b1.g_2.H(
                    cd,
                    v,
                    0L,
                    0L,
                    alpha,
                    null,
                    118,
                )
            }
        } else {
            // From here on cd is smart-cast to o1.g0, and a scope of another type throws
            // ClassCastException at this line.
            cd as o1.g0

            val c = cd.i()
            // The cached outline is reused only when a size was stored, the current size equals
            // its a, and the layout direction is unchanged. The first draw, or any change,
            // rebuilds it through shape.a.
            val f: bi.d0_2 = lastSize.let { r ->
                if (r != null && c == r.a && cd.layoutDirection == lastLayoutDirection) lastOutline!! else shape.a(
                    cd.i(),
                    cd.layoutDirection,
                    cd
                )
            }
            val h = color
            if (h != null) {
                val colorValue = h.a
                val v = b1.i_2.d
                val style = b1.f_2.b

                // For a y_2 outline, rect.a and rect.b feed the offset, and c minus a and d minus
                // b the size. For example, a rect from (10, 20) to (110, 70) is drawn at (10, 20)
                // with size 100 by 50.
                if (f is z0.y_2) {
                    val rect = f.h
                    cd.D(
                        colorValue,
                        om.c0_2.b(rect.a, rect.b),
                        com.bumptech.glide.e_2.l(
                            rect.c - rect.a,
                            rect.d - rect.b
                        ),
                        1.0f,
                        v,
                        null,
                        style,
                    )
                } else {
                    // Any outline that is neither y_2 nor z_2 stops drawing with the exception
                    // built here.
                    if (f !is z0.z_2) {
                        throw androidx.fragment.app.z_2(15)
                    }

                    val path = f.i
                    // A non-null path is drawn as it is; the rounded rect in h is used only when
                    // there is no path.
                    if (path != null) {
                        cd.c(
                            path,
                            colorValue,
                            1.0f,
                            v,
                            null,
                            style
                        )
                    } else {
                        val roundRect = f.h
                        // The one value read from roundRect.h is passed twice, so both corner
                        // components are equal.
                        val radius = y0.a_2.b(roundRect.h)
                        val srcOffset = om.c0_2.b(roundRect.a, roundRect.b)
                        cd.t(
                            colorValue,
                            srcOffset,
                            com.bumptech.glide.e_2.l(
                                roundRect.c - roundRect.a,
                                roundRect.d - roundRect.b
                            ),
                            kotlin.jvm.internal.l_2.a(
                                radius,
                                radius
                            ),
                            v,
                            1.0f,
                            null,
                            style,
                        )
                    }
                }
            }

            // Draws over the same outline f as the color pass, with the same three-way split on
            // its type, but with the stored alpha where the color pass uses 1.0f.
            val v = brush
            if (v != null) {
                val brushAlpha = alpha
                val fill = b1.i_2.d
                val brushStyle = b1.f_2.b

                if (f is z0.y_2) {
                    val rect = f.h
                    cd.o(
                        v,
                        om.c0_2.b(rect.a, rect.b),
                        com.bumptech.glide.e_2.l(
                            rect.c - rect.a,
                            rect.d - rect.b
                        ),
                        brushAlpha,
                        fill,
                        null,
                        brushStyle,
                    )
                } else {
                    if (f !is z0.z_2) {
                        throw androidx.fragment.app.z_2(15)
                    }

                    val path = f.i
                    if (path != null) {
                        cd.n(
                            path,
                            v,
                            brushAlpha,
                            fill,
                            null,
                            brushStyle,
                        )
                    } else {
                        val roundRect = f.h
                        val radius = y0.a_2.b(roundRect.h)
                        val srcOffset = om.c0_2.b(roundRect.a, roundRect.b)
                        cd.s(
                            v,
                            srcOffset,
                            com.bumptech.glide.e_2.l(
                                roundRect.c - roundRect.a,
                                roundRect.d - roundRect.b
                            ),
                            kotlin.jvm.internal.l_2.a(
                                radius,
                                radius
                            ),
                            brushAlpha,
                            fill,
                            null,
                            brushStyle,
                        )
                    }
                }
            }

            // The cache is refreshed even when color and brush are both null, so the next draw at
            // this size and direction reuses f.
            lastOutline = f
            val drawSize = cd.i()
            lastSize = y0.f_2(drawSize)
            lastLayoutDirection = cd.layoutDirection
        }

        (cd as o1.g0).b()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is BackgroundModifier) {
            return false
        }
        if ((color != other.color) ||
            (brush != other.brush) ||
            (alpha != other.alpha) ||
            (shape != other.shape)
        ) {
            return false
        }

        return true
    }

    /**
     * Folds color, brush, alpha and shape in that order with factor 31, matching the fields equals
     * compares; a null color or brush adds 0.
     */
    override fun hashCode(): Int {
        val h = color
        val v = if (h != null) z0.s_2.i(h.a) else 0
        val f = brush
        val result = (nk.h_2.g(
            alpha,
            (v * 31 + (f?.hashCode() ?: 0)) * 31,
            31,
        )) + shape.hashCode()
        return result
    }

    override fun toString(): String {
        val currentColor = color
        val currentBrush = brush
        val currentAlpha = alpha
        val currentShape = shape
        return "Background(color=" + currentColor + ", brush=" + currentBrush + ", alpha" + " = " + currentAlpha + ", shape=" + currentShape + ')'
    }
}
