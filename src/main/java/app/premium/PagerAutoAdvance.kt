package app.premium

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.delay

/**
 * After a 283 ms pause, scrolls the pager to the next page, or jumps to [resetPage]
 * when the page index is at the top of the int range.
 */
@OptIn(ExperimentalFoundationApi::class)
class PagerAutoAdvance(
  private val currentPage: Int,
  private val pagerState: PagerState,
  private val resetPage: Int
) {

  suspend operator fun invoke() {
    // Waits 283 ms before the page change.
    delay(283L)
    // Keeps currentPage + 1 from passing Int.MAX_VALUE; at the limit the pager jumps to resetPage
    // without animation.
    if (currentPage < 2147483646) {
      pagerState.animateScrollToPage(currentPage + 1)
    } else {
      pagerState.scrollToPage(resetPage, 0f)
    }
  }
}
