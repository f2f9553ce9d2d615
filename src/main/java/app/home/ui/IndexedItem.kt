package app.home.ui

import common.FaceFormatter
import kotlin.jvm.functions.Function1

// Maps a list index to the result of the source function for the item at that index.
class IndexedItem(
    private val variant: Int,
    private val items: List<Any?>,
    private val source: FaceFormatter,
) : Function1<Int, Any?> {

    fun itemAt(index: Int): Any? {
        return when (variant) {
            // Both branches call the same source function, so the variant does not change the
            // result; an index outside the list throws.
            0 -> source.invoke(items[index])
            else -> source.invoke(items[index])
        }
    }

    override fun invoke(index: Int): Any? = itemAt(index)
}
