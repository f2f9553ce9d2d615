package androidx.compose.foundation.lazy.layout

import java.util.HashMap
import kotlin.math.max
import kotlin.math.min
import androidx.compose.foundation.ExperimentalFoundationApi

@OptIn(ExperimentalFoundationApi::class)
class c_2(
    private val start: Int,
    private val end: Int,
    private val map: HashMap<Any, Int>
) : (IntervalList.Interval<out LazyLayoutIntervalContent.Interval>) -> Unit {

    override fun invoke(item: IntervalList.Interval<out LazyLayoutIntervalContent.Interval>) {
        val key = item.value.key

        if (key != null) {
            val itemStart = item.startIndex

            val from = max(start, itemStart)
            // The item covers itemStart..itemStart+size-1; it is clipped to the start..end window,
            // and an empty overlap runs no iterations.
            val to = min(end, itemStart + item.size - 1)

            for (i in from..to) {
                // The key function takes the position within the item, while the map stores the
                // absolute index.
                map[key.invoke(i - itemStart)] = i
            }
        }
    }
}
