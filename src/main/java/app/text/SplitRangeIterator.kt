/*
 * Lazily yields the ranges of input that lie between successive delimiter matches. state is -1
 * when the next item is not yet computed, 1 when nextItem holds it and 0 when iteration is over.
 * Both hasNext and next compute on demand. Each match ends the current range and moves the search
 * past it. Reaching a positive limit or finding no match makes the rest of input the final range.
 */
package app.text

internal class SplitRangeIterator(
    private val source: SplitSource
) : Iterator<IntRange> {
    private var state: Int
    private var nextStart: Int
    private var nextItem: IntRange? = null
    private var counter: Int = 0
    private var nextSearchIndex: Int = 0

    init {
        val startInclusive = source.startIndex.coerceIn(0, source.input.length)
        nextSearchIndex = startInclusive
        nextStart = startInclusive
        state = -1
    }

    fun calcNext() {
        val matchLength = nextStart
        // nextStart is -1 once the final range has been handed out.
        if (matchLength < 0) {
            state = 0 // No more elements
            nextItem = null
            return
        }

        val currentLimit = source.limit
        // With limit 2, the second calculation returns everything from nextSearchIndex, so at most
        // limit ranges come out.
        if (currentLimit > 0 && ++counter >= currentLimit || matchLength > source.input.length) {
            nextItem = nextSearchIndex..source.input.lastIndex
            nextStart = -1
        } else {
            val match = source.getNextMatch.invoke(source.input, matchLength)
            if (match == null) {
                nextItem = nextSearchIndex..source.input.lastIndex
                nextStart = -1
            } else {
                val matchPosition = match.first
                val matchSize = match.second
                nextItem = nextSearchIndex until matchPosition
                nextSearchIndex = matchPosition + matchSize
                // An empty match would be found again at the same index, so the search moves one
                // further. For example, match (3, 0) gives a range ending at 2, and the next range
                // starts at 3 with the search resuming at 4.
                nextStart = nextSearchIndex + if (matchSize == 0) 1 else 0
            }
        }
        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) calcNext()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) calcNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextItem as IntRange
        nextItem = null
        state = -1
        return result
    }
}
