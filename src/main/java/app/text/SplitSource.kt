package app.text

/** The text, start index, range limit and delimiter search that SplitRangeIterator walks. */
internal class SplitSource(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?,
)
