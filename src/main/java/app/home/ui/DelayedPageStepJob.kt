/*
 * A suspend step that waits briefly and then moves a Compose pager one page on, or back to
 * startPage near the end of the Int range.
 */
package app.home.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

class DelayedPageStepJob(
    private val pagerState: PagerState,
    private val page: Int,
    private val startPage: Int
) {
    suspend operator fun invoke() {
        // Waits 283 ms before scrolling so the page change follows the click.
        delay(283L)
        // Advance to the next page unless that would overflow, then jump back instead
        if (page < 2147483646) {
            pagerState.animateScrollToPage(page + 1)
        } else {
            pagerState.scrollToPage(startPage, 0.0f)
        }
    }
}
