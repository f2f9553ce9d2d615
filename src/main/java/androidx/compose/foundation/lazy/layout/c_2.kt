package androidx.compose.foundation.lazy.layout

import java.util.HashMap
import kotlin.math.max
import kotlin.math.min

class c_2(
    private val start: Int,
    private val end: Int,
    private val map: HashMap<Any, Int>
) : (f_2) -> Unit {

    override fun invoke(item: f_2) {
        val key = (item.c as y.l_2).a

        if (key != null) {
            val itemStart = item.a

            val from = max(start, itemStart)
            // The item covers itemStart..itemStart+b-1; it is clipped to the start..end window,
            // and an empty overlap runs no iterations.
            val to = min(end, itemStart + item.b - 1)

            for (i in from..to) {
                // The key function takes the position within the item, while the map stores the
                // absolute index.
                map[key.invoke(i - itemStart)] = i
            }
        }
    }
}
