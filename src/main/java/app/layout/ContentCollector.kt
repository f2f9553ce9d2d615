/*
 * Runs as a suspend pointer-input block: it casts the scope to PointerFilter, failing on any other
 * type, and awaits events through a PressGestureBlock holding the caller's coroutine context and
 * the constructor values.
 */
package app.layout

import compose.MutableState
import coroutines.TaskScope
import androidx.compose.foundation.interaction.InteractionSource
import pointer.PointerFilter
import pointer.PointerScope
import kotlin.coroutines.coroutineContext

class ContentCollector(
    val downstream: TaskScope,
    val upstream: InteractionSource,
    val content: MutableState
) : suspend (PointerScope) -> Unit {

    override suspend fun invoke(scope: PointerScope) {
        val context = coroutineContext
        (scope as PointerFilter).awaitEvents(
            PressGestureBlock(context, downstream, upstream, content, null)
        )
    }
}
