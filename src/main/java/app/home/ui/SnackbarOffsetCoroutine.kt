/*
 * Scrolls a ScrollState by the share of a 50 dp step that offsetState's progress has not yet
 * covered, animated with a default spring.
 */
package app.home.ui

import android.content.Context
import android.util.TypedValue
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State

class SnackbarOffsetCoroutine(
    val context: Context,
    val scrollState: ScrollState,
    val offsetState: State<Float>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 50 dp converted to pixels
        val offsetChunk = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, context.resources.displayMetrics)

        // Calculate delta offset based on animation progress
        val progress = offsetState.value
        // Example at density 2: the chunk is 100 px, so progress 0.25 gives 75 px and progress 1
        // gives 0, meaning no movement; toInt truncates toward zero.
        val deltaOffset = ((1.0f - progress) * offsetChunk).toInt()

        val targetValue = scrollState.value + deltaOffset
        // Equals deltaOffset, turned back into a relative distance because animateScrollBy takes
        // one.
        val deltaToMove = targetValue - scrollState.value

        val animateSpec = spring<Float>()
        // Animate by the computed delta
        scrollState.animateScrollBy(deltaToMove.toFloat(), animateSpec)
    }

}
