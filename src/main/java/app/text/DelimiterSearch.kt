/*
 * Finds the next delimiter in a CharSequence and returns its position and length, or null when
 * none remains. Mode 0 looks for any character of a CharArray. Other modes take a List of strings
 * and pick the earliest matching position, where the first listed string wins. As a two-argument
 * function, modes 0 and 1 take (sequence, startIndex).
 */
package app.text

import kotlin.coroutines.CoroutineContext

internal class DelimiterSearch(
  private val delimiters: Any,
  private val ignoreCase: Boolean,
  private val mode: Int
) : (Any?, Any?) -> Any? {

  fun findAnyOf(startIndex: Int, sequence: CharSequence): Pair<Int, Int>? {
    return when (mode) {
      0 -> {
        val charArray = delimiters as CharArray
        val index = sequence.indexOfAny(charArray, startIndex, ignoreCase)
        if (index >= 0) Pair(index, 1) else null
      }

      else -> {
        @Suppress("UNCHECKED_CAST")
        val strings = delimiters as List<String>

        // A single case-sensitive string can use indexOf. Otherwise every position from startIndex
        // through length is tried; e.g. ["ab","a"] in "xab" from 0 gives (1, 2).
        val found = if (ignoreCase || strings.size != 1) {
          val s = (if (startIndex < 0) 0 else startIndex).coerceAtLeast(0)
          (s..sequence.length).firstNotNullOfOrNull {
            for (dl in strings) {
              if (sequence.regionMatches(it, dl, 0, dl.length, ignoreCase)) return@firstNotNullOfOrNull it to dl
            }
            return@firstNotNullOfOrNull null
          }
        } else {
          val dl = strings.single()
          val index = sequence.indexOf(dl, startIndex, ignoreCase)
          if (index >= 0) Pair(index, dl) else null
        }
        found?.let { (foundIndex, foundString) ->
          Pair(foundIndex, foundString.length)
        }
      }
    }
  }

  override fun invoke(
    first: Any?,
    second: Any?
  ): Any? {
    return when (mode) {
      0, 1 -> findAnyOf((second as Number).toInt(), first as CharSequence)
      // Folds a coroutine context with one more element
      else -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
    }
  }
}
