/*
 * Wraps a fragment as a no-argument function; opIndex picks whether invoke yields the fragment,
 * its arguments, or its host activity.
 */
package app.dailylimit

import android.os.Bundle

class FragmentAccessor(
    val opIndex: Int,
    val fragment: androidx.fragment.app.Fragment,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (opIndex) {
            0, 1, 2, 6, 8, 10, 11, 14, 16, 18 -> fragment
            7, 9, 12, 15 -> requireArguments()
            else -> requireHostActivity()
        }
    }

    /**
     * Throws IllegalStateException rather than returning null arguments.
     */
    fun requireArguments(): Bundle =
        fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")

    fun requireHostActivity(): androidx.fragment.app.FragmentActivity = fragment.requireActivity()
}
