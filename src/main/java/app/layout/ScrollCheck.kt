/*
 * Answers queries about a ScrollPosition chosen by key. Keys 0 and 1 return the current or maximum
 * value as Float, key 2 tests current above zero, and other keys test current below maxValue.
 */
package app.layout

import kotlin.jvm.internal.Lambda

class ScrollCheck(val borderKind: ScrollPosition, val key: Int) : Lambda<Any?>(0), () -> Any? {

    fun canScroll(): Boolean {
        return when (key) {
            2 -> borderKind.currentValue() > 0
            else -> borderKind.currentValue() < (borderKind.maxValue.value as Number).toInt()
        }
    }

    fun scrollValue(): Float {
        return when (key) {
            0 -> borderKind.currentValue().toFloat()
            else -> (borderKind.maxValue.value as Number).toInt().toFloat()
        }
    }

    override fun invoke(): Any? {
        return when (key) {
            0, 1 -> scrollValue()
            else -> canScroll()
        }
    }
}
