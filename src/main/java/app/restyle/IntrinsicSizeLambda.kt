/*
 * Maps switchingKind 0 to 3 onto one of four methods of c0_2, each called with the stored value.
 * The result is returned as an Int.
 */
package app.restyle

import m1.c0_2

internal class IntrinsicSizeLambda(
    private val value: Int,
    private val switchingKind: Int
) : (Any) -> Int {
    override fun invoke(intrinsicMeasurable: Any): Int {
        return when (switchingKind) {
            // The argument must be a c0_2 for every kind from 0 to 3, or the cast throws.
            0 -> (intrinsicMeasurable as c0_2).c(value)
            1 -> (intrinsicMeasurable as c0_2).J(value)
            2 -> (intrinsicMeasurable as c0_2).m(value)
            3 -> (intrinsicMeasurable as c0_2).G(value)
            // Any other kind reports a missing sequence element at the stored index.
            else -> throw IndexOutOfBoundsException("Sequence doesn't contain element at index $value.")
        }
    }
}
