/*
 * Every callback is empty, so registering this listener has no effect; selection, unselection and
 * reselection all do nothing.
 */
package textmenu

import com.google.android.material.tabs.TabLayout

/**
 * The text menu's tab listener (missing from the tree). Paging follows the tabs through TabLayoutMediator, so a
 * selection needs nothing more here.
 */
class TextTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
