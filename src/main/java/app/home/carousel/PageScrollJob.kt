/*
 * A suspend step that moves a Compose pager on by one animated page, or resets the pager to
 * startPage once the index nears the Int limit.
 */
package app.home.carousel

import androidx.compose.foundation.pager.PagerState

/**
 * A carousel's step to its next page, run by app.home.ui.PresetClickAction's last kind (the premium carousel's clip
 * end); in no file, written as that action's other kinds step (PageStepJob), with its arguments in its own order:
 * the next page, or back to startPage at the end of the pages.
 */
class PageScrollJob(private val page: Int, private val pagerState: PagerState, private val startPage: Int) {
    suspend operator fun invoke() {
        // At page Int.MAX_VALUE - 1 or above, page + 1 would reach or pass the limit, so the pager
        // snaps to startPage without animation.
        if (page < Int.MAX_VALUE - 1) {
            pagerState.animateScrollToPage(page + 1)
        } else {
            pagerState.scrollToPage(startPage, 0.0f)
        }
    }
}
