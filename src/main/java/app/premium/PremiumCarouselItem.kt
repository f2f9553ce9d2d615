package app.premium

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

import kotlinx.coroutines.CoroutineScope

import app.home.ui.PresetClickAction
import ixvelio.app.remove.R
import widgets.CarouselItem

/**
 * Page content of the premium carousel: five feature clips repeating in order,
 * the current page marked as selected.
 */
@OptIn(ExperimentalFoundationApi::class)
fun PremiumCarouselItem(pagerState: PagerState, scope: CoroutineScope): @Composable (Int) -> Unit =
  { page ->
    val clip = when (page % 5) {
      // page % 5 gives the clip, so the five clips repeat along the large page range; page 7 shows
      // the remove-bg clip.
      0 -> R.raw.premium_carousel_super_eraser
      1 -> R.raw.premium_carousel_remove_bg
      2 -> R.raw.premium_carousel_enhance
      // Every remainder of 4 falls to the last clip.
      3 -> R.raw.premium_carousel_fairyai
      else -> R.raw.premium_carousel_more
    }
    CarouselItem(
      clip,
      pagerState.currentPage == page,
      PresetClickAction(scope, page, pagerState, 1073741820, 2)
    )
  }
