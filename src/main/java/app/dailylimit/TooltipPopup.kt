/*
 * Shows a text tooltip in a PopupWindow next to an anchor view, at most once per type, because
 * each type is recorded in a shared set. The window's dismissal is passed on through
 * PopupDismissListener.
 */
package app.dailylimit

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import ixvelio.app.remove.R

/**
 * A tooltip with its type's text beside an anchor view (above it for Gravity.TOP, else below); tapping it closes it.
 * A type already showing is not shown again: showTooltip then returns null.
 */
object TooltipPopup {
    @JvmField
    val shownTooltips = mutableSetOf<PopupType>()

    fun showTooltip(anchor: View, type: PopupType, gravity: Int, onDismiss: (() -> Unit)?): PopupWindow? {
        // Set.add returns false for a type already recorded, so the check and the recording happen
        // in one step.
        if (!shownTooltips.add(type)) return null
        val text = TextView(anchor.context).apply {
            setText(type.message)
            setBackgroundResource(R.drawable.bg_rounded_action_sheet)
            setPadding(24, 16, 24, 16)
        }
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.isOutsideTouchable = true
        popup.setOnDismissListener(PopupDismissListener(type, onDismiss))
        text.setOnClickListener { popup.dismiss() }
        // showAsDropDown puts the window below the anchor, so for TOP it is raised by the anchor
        // height plus the text height: 100 + 60 px gives -160.
        val yOffset = if (gravity == Gravity.TOP) -(anchor.height + text.measuredHeight) else 0
        popup.showAsDropDown(anchor, 0, yOffset, Gravity.CENTER_HORIZONTAL)
        return popup
    }
}
