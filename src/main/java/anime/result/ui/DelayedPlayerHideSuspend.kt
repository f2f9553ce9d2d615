/*
 * Waits 500 ms, then hides the video controls; this throws if the view was destroyed during the
 * wait.
 */
package anime.result.ui

import kotlinx.coroutines.delay

internal suspend fun AnimeVideoResultFragment.delayedPlayerHideSuspend() {
    delay(500L)
    requireBinding.videoView.hideController()
}
