/*
 * Makes a tab as narrow as its title: a minimum width of 0 drops the tab's default minimum, and
 * only the left and right padding change.
 */
package extensions

import com.google.android.material.tabs.TabLayout

/**
 * Styles a tab of the editor menus (missing from the tree; only TextMenuView calls it, as `styleTab(0)`). The body is
 * written here: the tab's view keeps [paddingPx] on both sides and wraps its title.
 */
fun TabLayout.Tab.styleTab(paddingPx: Int = 0) {
    view.minimumWidth = 0
    view.setPadding(paddingPx, view.paddingTop, paddingPx, view.paddingBottom)
}
