package ixvelio.app.remove.customview

import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout

/**
 * The manual tools' size slider (what the merged SliderEventHandler/SliderEventDispatcher do for kind 0): while it is
 * dragged or moved the host hears (true, size), when the drag ends (false, size).
 */
class BrushSizeSliderListener(private val view: ManualToolsView) : Slider.OnSliderTouchListener, Slider.OnChangeListener {
    override fun onStartTrackingTouch(slider: Slider) {
        view.onBrushSizeChanged?.invoke(true, slider.value.toInt())
    }

    override fun onStopTrackingTouch(slider: Slider) {
        view.onBrushSizeChanged?.invoke(false, slider.value.toInt())
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        view.onBrushSizeChanged?.invoke(true, value.toInt())
    }
}

/**
 * The manual tools' brush/lasso tabs (what the merged TabSelectedListener does for kind 3): tab 0 shows the brush's
 * plus/minus, tab 1 the lasso's; the host hears the brush type and whether the lasso is on.
 */
class ManualToolsTabListener(private val view: ManualToolsView) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val index = tab.position.takeIf { it >= 0 } ?: return
        view.binding.infoGroup.visibility = if (index == 0) android.view.View.VISIBLE else android.view.View.GONE
        view.binding.iconView.visibility = if (index == 1) android.view.View.VISIBLE else android.view.View.GONE
        view.notifyBrushType()
        view.onTabChanged?.invoke(index == 1)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
