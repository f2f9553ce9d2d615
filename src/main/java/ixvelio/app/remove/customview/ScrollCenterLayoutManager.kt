/*
 * A linear layout manager whose smooth scrolls reuse a single CenterOffsetCalculator, and whose
 * instant scrolls center an item that is already laid out.
 */
package ixvelio.app.remove.customview

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.overlay.CenterOffsetCalculator

class ScrollCenterLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val smoothScroller = CenterOffsetCalculator(context)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // The same scroller object is given a new target on each call.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    override fun scrollToPosition(position: Int) {
        // When the position has no laid-out view, the method returns without scrolling at all.
        val selectedItem = findViewByPosition(position) ?: return
        val selectedItemWidth = selectedItem.width
        // Uses integer halves. A 1080px-wide manager and a 200px item give an offset of 540 - 100
        // = 440, which centers the item.
        val centerX = width / 2 - selectedItemWidth / 2
        scrollToPositionWithOffset(position, centerX)
    }
}
