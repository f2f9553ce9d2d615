/*
 * A suspend step that moves a Compose pager straight to its next page with animation, or snaps
 * back to startPage at the limit.
 */
package app.home.ui

import androidx.compose.foundation.pager.PagerState

class PageStepJob(
    private val pagerState: PagerState,
    private val page: Int,
    private val startPage: Int
) {
    suspend operator fun invoke() {
        // Same overflow guard as DelayedPageStepJob, without the delay: at Int.MAX_VALUE - 1 or above it
        // jumps to startPage.
        if (page < 2147483646) {
            pagerState.animateScrollToPage(page + 1)
        } else {
            pagerState.scrollToPage(startPage, 0.0f)
        }
    }
}
