/*
 * Bottom tab bar with one fixed-width tab per SelectionMode, in declaration order, each showing
 * the mode's title, icon and, when showLabel is set, a label. Because tabs are added in enum
 * order, a tool's ordinal is its tab index, which both the initial selection and selectTool rely
 * on. Tab selection events go to a TabSelectedListener built with this view and 2.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.tabs.TabLayout
import app.tabs.TabSelectedListener
import androidx.core.content.ContextCompat
import overlay.ToolSelectedListener
import app.overlay.SelectionMode as ToolType
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.BottomItemToolViewBinding

class BottomToolsView(
    context: Context,
    attrs: AttributeSet?,
) : TabLayout(context, attrs) {

    var onToolSelectedListener: ToolSelectedListener? = null
    /**
     * Read only at init to pick the first tab; selectTool does not assign it.
     */
    var selectedTool: ToolType = ToolType.MANUAL

    init {
        setTabMode(TabLayout.MODE_FIXED)
        setTabGravity(TabLayout.GRAVITY_FILL)
        setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_STRETCH)
        setSelectedTabIndicator(R.drawable.bg_bottom_tools_view_tab_indicator)
        setTabRippleColor(null)
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.blue_100))

        ToolType.values().forEach { toolType ->
            val tab = newTab()
            val itemBinding = BottomItemToolViewBinding.inflate(LayoutInflater.from(context), null, false)
            itemBinding.title.setText(toolType.title)
            itemBinding.icon.setImageResource(toolType.icon)
            itemBinding.label.visibility =
                if (toolType.showLabel) View.VISIBLE else View.GONE
            tab.customView = itemBinding.root
            addTab(tab)
        }
        // Selection happens before the listener is added, so this first select does not reach
        // TabSelectedListener.
        getTabAt(selectedTool.ordinal)?.select()
        addOnTabSelectedListener(TabSelectedListener(this, 2))
    }

    fun selectTool(tool: ToolType) {
        getTabAt(tool.ordinal)?.select()
    }
}
