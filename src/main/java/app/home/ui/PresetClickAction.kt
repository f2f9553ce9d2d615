/*
 * A click callback that launches one pager job in the given scope, with the job type chosen by
 * mode.
 */
package app.home.ui

import app.home.carousel.PageScrollJob
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PresetClickAction(
    private val scope: CoroutineScope,
    private val index: Int,
    private val pagerState: PagerState,
    private val startPage: Int,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Each click starts a new coroutine. PresetListContent uses mode 0 for static image
        // banners and mode 1 for Lottie banners, and any other mode falls through to
        // PageScrollJob.
        when (mode) {
            0 -> scope.launch { DelayedPageStepJob(pagerState, index, startPage).invoke() }
            1 -> scope.launch { PageStepJob(pagerState, index, startPage).invoke() }
            else -> scope.launch { PageScrollJob(index, pagerState, startPage).invoke() }
        }
    }
}
