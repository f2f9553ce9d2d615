package app.home.ui

import androidx.compose.foundation.pager.PagerState

class PollRetryJob(
    private val presetStore: PagerState,
    private val delayMillis: Int,
    private val retryCount: Int
) {
    suspend operator fun invoke() {
        // Same overflow guard as PollCoinsJob, without the delay: at Int.MAX_VALUE - 1 or above it
        // jumps to retryCount.
        if (delayMillis < 2147483646) {
            presetStore.animateScrollToPage(delayMillis + 1)
        } else {
            presetStore.scrollToPage(retryCount, 0.0f)
        }
    }
}
