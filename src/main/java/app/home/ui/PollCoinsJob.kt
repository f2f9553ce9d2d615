package app.home.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

class PollCoinsJob(
    private val presetStore: PagerState,
    private val delayMillis: Int,
    private val retryCount: Int
) {
    suspend operator fun invoke() {
        // Waits 283 ms before scrolling so the page change follows the click.
        delay(283L)
        // Advance to the next page unless that would overflow, then jump back instead
        if (delayMillis < 2147483646) {
            presetStore.animateScrollToPage(delayMillis + 1)
        } else {
            presetStore.scrollToPage(retryCount, 0.0f)
        }
    }
}
