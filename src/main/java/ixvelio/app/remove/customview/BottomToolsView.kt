package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.tabs.TabLayout
import nc.j_2
import overlay.ToolSelectedListener
import overlay.ToolType
import r2.d_2
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.BottomItemToolViewBinding

/**
 * A fixed tab row with one tab for each ToolType, in declaration order, so a tab's index equals
 * the tool's ordinal.
 */
class BottomToolsView(
    context: Context,
    attrs: AttributeSet?,
) : TabLayout(context, attrs) {

    var onToolSelectedListener: ToolSelectedListener? = null
    private var selectedTool: ToolType = ToolType.MANUAL

    init {
        setTabMode(TabLayout.MODE_FIXED)
        setTabGravity(TabLayout.GRAVITY_FILL)
        setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_STRETCH)
        setSelectedTabIndicator(R.drawable.bg_bottom_tools_view_tab_indicator)
        setTabRippleColor(null)
        setSelectedTabIndicatorColor(d_2.a(context, R.color.blue_100))

        ToolType.values().forEach { toolType ->
            val tab = j()
            val itemBinding = BottomItemToolViewBinding.inflate(LayoutInflater.from(context), null, false)
            itemBinding.title.setText(toolType.title)
            itemBinding.icon.setImageResource(toolType.icon)
            itemBinding.label.visibility =
                if (toolType.showLabel) View.VISIBLE else View.GONE
            tab.b(itemBinding.root)
            b(tab)
        }
        // Preselects MANUAL; selectTool relies on tab indices matching ordinals, and an index with
        // no tab is ignored.
        i(selectedTool.ordinal)?.a()
        a(j_2(this, 2))
    }

    fun selectTool(tool: ToolType) {
        i(tool.ordinal)?.a()
    }
}
