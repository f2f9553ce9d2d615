/*
 * With checkType 0, it returns a Boolean telling whether b() or d() equals p_2.Visible. With any
 * other checkType, it returns a Long: the largest value read from the entries of h and i.
 */
package app.restyle

import app.restyle.p_2
import s.l1_2

class TransitionStateCheck(
    private val transition: l1_2<*>,
    private val checkType: Int
) : Function0<Any> {
    override fun invoke(): Any {
        if (checkType == 0) {
            return transition.b() == p_2.Visible
                    || transition.d() == p_2.Visible
        }
        // Because the maximum starts at 0, empty lists give 0, and negative values never win.
        var maxDurationMillis = 0L
        val transitions = transition.h.listIterator()
        while (transitions.hasNext()) {
            maxDurationMillis = maxOf(maxDurationMillis, transitions.next().b().h)
        }
        val deferredAnims = transition.i.listIterator()
        while (deferredAnims.hasNext()) {
            maxDurationMillis =
                maxOf(maxDurationMillis, deferredAnims.next().l.value)
        }
        return maxDurationMillis
    }
}
