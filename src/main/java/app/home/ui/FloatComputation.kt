/*
 * Turns a Compose state into a fraction between 0 and 1 each time it is invoked as a () -> Float,
 * reading the state afresh on every call, with type choosing the formula.
 */
package app.home.ui

import android.content.Context
import android.util.TypedValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class FloatComputation(
    val context: Context,
    val computationState: MutableState<*>,
    val type: Int
) : () -> Float {

    /**
     * type 0 returns a progress value in [0, 1], and any other value reads an (IntSize, offset)
     * pair.
     */
    fun compute(): Float {
        // The state's value must fit type, a Number for 0 and a Pair of IntSize and Number
        // otherwise, or the casts throw ClassCastException.
        return when (type) {
            0 -> {
                val currentValue = (computationState.value as Number).toFloat()
                var progress = 1.0f

                // Zero skips the dimension lookup; the formula would give 1 for it as well.
                if (currentValue != 0f) {
                    val baseDivider = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56.0f, context.resources.displayMetrics)
                    // Maps v to (v + 56dp) / 56dp clamped to 0..1: at density 2, 56 dp is 112 px,
                    // so v = -56 gives 0.5, v at or below -112 gives 0 and any positive v gives 1.
                    progress = java.lang.Float.max(Math.min((currentValue + baseDivider) / baseDivider, 1.0f), 0.0f)
                }
                progress
            }
            else -> {
                var result = 0.0f
                val coreInputObj = computationState.value as Pair<*, *>

                val screenHeightPx = (coreInputObj.first as IntSize).height
                val coreInputOffset = (coreInputObj.second as Number).toFloat()

                // Only computed for a known height and a non-positive offset
                if (screenHeightPx != 0 && !(coreInputOffset > 0.0f)) {
                    val baseDivider = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, context.resources.displayMetrics)
                    // Once the offset's magnitude reaches screen height less 156 dp, the result
                    // rises over the next 50 dp.
                    val threshold = screenHeightPx - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 156.0f, context.resources.displayMetrics)

                    if (Math.abs(coreInputOffset) >= threshold) {
                        // Example at density 2: height 2000 gives threshold 1688 and divider 100,
                        // so offset -1738 gives 0.5 and -1788 or beyond gives 1.
                        result = Math.min(1.0f, (Math.abs(coreInputOffset) - threshold) / baseDivider)
                    }
                }
                result
            }
        }
    }

    override fun invoke(): Float {
        return compute()
    }

}
