package collect

import j0.d1_2
import collect.f_2
import collect.l_2

/** Collects the flow of [source] into a fresh list, reporting through [state] with collector mode 2. */
suspend fun collectIntoListThird(source: l_2, state: d1_2) {
    // A new list per call, so earlier collections never carry over.
    val list = ArrayList<Any?>()
    source.a().collect(f_2(list, state, 2))
}
