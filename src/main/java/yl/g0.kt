/*
 * invoke dispatches on d. For kinds 0 and 1 the argument is read as a number and handed to a. Any
 * other kind casts the argument to q0_2 and passes it, together with e.a.e, to
 * com.bumptech.glide.c_2.i0.
 */
package yl

import cn.AnnotationVisitors
import gl.q0_2

/**
 * Kinds 0 and 1 look up a classifier by class id index (kind 1 keeps only [qk.h_2] results);
 * any other kind returns the outer type of the given type.
 */
class g0(
    @JvmField val e: j0_2,
    @JvmField val d: Int,
) : Function1<Any?, Any?> {
    /**
     * Both branches build the same value from e.a.c and i. a treats every non-zero d like kind 1,
     * but invoke only reaches a with d 0 or 1.
     */
    fun a(i: Int): nk.j_2? {
        if (d == 0) {
            val context = e.a
            val parent = AnnotationVisitors.A(
                context.c as il.f_2,
                i,
            )
            // Kind 0 takes m_2.b directly when the built value's c is true, and aa.f_2.o
            // otherwise.
            return if (parent.c) {
                (context.b as m_2).b(parent)
            } else {
                aa.f_2.o(
                    (context.b as m_2).b,
                    parent,
                )
            }
        } else {
            val context = e.a
            val parent = AnnotationVisitors.A(
                context.c as il.f_2,
                i,
            )
            // Kind 1 returns null whenever c is true or the result is not a qk.h_2.
            if (!parent.c) {
                val classifier = aa.f_2.o(
                    (context.b as m_2).b,
                    parent,
                )
                if (classifier is qk.h_2) {
                    return classifier
                }
            }
            return null
        }
    }

    override fun invoke(p1: Any?): Any? {
        val i: Int
        when (d) {
            0 -> {
                // The argument must be a Number. A Long 3 becomes index 3.
                i = (p1 as Number).toInt()
            }
            1 -> {
                i = (p1 as Number).toInt()
            }
            else -> {
                // A non-q0_2 argument throws ClassCastException.
                val type = p1 as q0_2
                return com.bumptech.glide.c_2.i0(type, e.a.e as il.h_2)
            }
        }
        return a(i)
    }
}
