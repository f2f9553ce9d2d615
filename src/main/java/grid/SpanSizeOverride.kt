/*
 * Gives an Epoxy model a fixed number of grid spans, never more than the grid has.
 */
package grid

import com.airbnb.epoxy.EpoxyModel

/**
 * A fixed span size for an Epoxy model in a grid (missing from the tree; written from ScreenCallback, which gives a
 * service card 6). A grid with fewer spans gives the item the whole row.
 */
class SpanSizeOverride(private val spanSize: Int) : EpoxyModel.SpanSizeOverrideCallback {
    /**
     * A span size of 6 gives 4 in a 4-span grid and 6 in a 12-span grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = minOf(spanSize, totalSpanCount)
}
