/*
 * Walks placeables in list order and handles each one according to placementKind.
 */
package app.restyle

import m1.s0_2
import m1.t0_2

class PlaceablesLayoutLambda(
    private val placeables: ArrayList<*>,
    private val placementKind: Int
) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(measurementScope: Any) {
        // The size is read once before the loop, and the kind is checked per element even though
        // it never changes. Kinds 0 and 2, and any other value except 1, place each item at (0, 0)
        // through different s0_2 functions.
        val size = placeables.size
        for (i in 0 until size) {
            when (placementKind) {
                0 -> s0_2.b(measurementScope as s0_2, placeables[i] as t0_2, 0, 0)
                // Kind 1 holds listeners that are each given the state.
                1 -> (placeables[i] as (Any) -> Any?).invoke(measurementScope)
                2 -> s0_2.e(measurementScope as s0_2, placeables[i] as t0_2, 0, 0)
                else -> s0_2.d(measurementScope as s0_2, placeables[i] as t0_2, 0, 0)
            }
        }
    }
}
