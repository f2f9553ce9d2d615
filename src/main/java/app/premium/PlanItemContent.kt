package app.premium

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import widgets.CarouselItem

/**
 * Shows a carousel item with the given clip, selection state and click handler.
 */
@Composable
fun PlanItemContent(
  videoRes: Int,
  selected: Boolean,
  onClick: () -> Unit,
  modifier: Modifier
) {
  // A direct pass-through; all behaviour lives in CarouselItem.
  CarouselItem(videoRes, selected, onClick, modifier)
}
