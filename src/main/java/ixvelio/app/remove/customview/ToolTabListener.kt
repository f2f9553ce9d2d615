package ixvelio.app.remove.customview

import app.overlay.SelectionMode
import com.google.android.material.tabs.TabLayout

/** The tool row's tab listener: a selected tab's position is the tool's ordinal; the row's listener hears it. */
class ToolTabListener(private val view: BottomToolsView) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val tool = SelectionMode.values().getOrNull(tab.position) ?: return
        view.selectedTool = tool
        view.onToolSelectedListener?.onToolSelected(tool)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
