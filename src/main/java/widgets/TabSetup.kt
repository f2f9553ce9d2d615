/*
 * Restyles only TextViews that are direct children of the tab view. Any value of selected other
 * than 1 gives the normal weight.
 */
package widgets

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout

/** Styles a menu tab's title: bold when [selected] is 1, plain otherwise. */
fun TabLayout.Tab.setupTab(selected: Int) {
    view.children.filterIsInstance<TextView>().forEach { it.setTypeface(null, if (selected == 1) Typeface.BOLD else Typeface.NORMAL) }
}
