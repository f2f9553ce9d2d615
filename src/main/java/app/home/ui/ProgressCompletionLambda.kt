package app.home.ui

import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda

/**
 * Callback lambda that monitors progress and triggers completion when it reaches 1.0.
 * Returns the current progress value.
 */
class ProgressCompletionLambda(
    private val onComplete: Function0<Unit>,
    private val progressState: State<Float>,
    private val variant: Int
) : Lambda<Float>(0), Function0<Float> {

    /**
     * Computes and returns the current progress value after checking for completion.
     */
    fun computeProgress(): Float {
        // Both branches are identical. Completion fires on every call while progress equals
        // exactly 1f, so repeated reads call onComplete repeatedly.
        return when (variant) {
            0 -> {
                // Check if progress is complete
                if (progressState.value == 1f) {
                    onComplete()
                }
                // The value is read again after onComplete runs. If the callback changes the
                // state, the new value is what gets returned.
                progressState.value
            }
            else -> {
                // Default variant
                if (progressState.value == 1f) {
                    onComplete()
                }
                progressState.value
            }
        }
    }

    /**
     * Every variant gives the same result as computeProgress.
     */
    override fun invoke(): Float {
        return when (variant) {
            0 -> {
                computeProgress()
            }
            else -> {
                computeProgress()
            }
        }
    }
}
