/*
 * Adapts one fragment call to the suspend (CoroutineScope) -> Unit shape that launch takes; the
 * scope it receives goes unused, and the fragment does all the work.
 */
package anime.result.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that FragmentPlaybackListener starts once the video plays: it hides the player's controls after a
 * moment (delayedPlayerHideSuspend). The listener builds it as a compiled suspend lambda, with a null completion.
 */
class HideThumbnailAfterDelay(
    private val fragment: AnimeVideoResultFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.delayedPlayerHideSuspend()
}
