package app.home.ui

import android.content.Context
import animation.ScrollAnimationSpec
import com.bumptech.glide.c_2
import app.layout.ScreenState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State
import state.StateValues

class SnackbarOffsetCoroutine(
    val context: Context,
    val scrollState: ScreenState,
    val offsetState: State<Float>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 50 dp converted to pixels
        val offsetChunk = c_2.z(context, 50.0f)

        // Calculate delta offset based on animation progress
        val progress = StateValues.floatOf(offsetState)
        // The shift grows as progress falls: 1.0 gives 0 px, and 0.5 with a 50 dp chunk of 150 px
        // gives 75 px.
        val deltaOffset = ((1.0f - progress) * offsetChunk).toInt()

        val targetValue = scrollState.value + deltaOffset
        // This equals deltaOffset, because the current value is added and then taken away.
        val deltaToMove = targetValue - scrollState.value

        val animateSpec = ScrollAnimationSpec(null, 7)
        // Animate by the computed delta
        c_2.n(scrollState, deltaToMove, animateSpec)
    }

}
