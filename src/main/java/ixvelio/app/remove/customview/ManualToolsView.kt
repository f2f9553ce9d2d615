/*
 * Builds a two-tab tool panel from the manual_tools_view layout: one tab holds a plus/minus pair
 * of brush buttons, the other a plus/minus pair of lasso buttons, and a slider sits alongside
 * them. The constructor inflates the layout, finds every required child and wraps them in a
 * binding. It then wires the slider, the four buttons and the tab layout to listener objects, each
 * of which receives this view and an index. Callers set the nullable callbacks. notifyBrushType
 * combines the selected tab with the selected flags of the binding's views to report a single tool
 * type.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout

import app.overlay.ManualToolType
import app.overlay.ManualToolsClickListener
import app.overlay.SliderEventDispatcher
import app.overlay.SliderEventHandler
import app.tabs.TabSelectedListener

import app.binding.EffectItemBinding

import ixvelio.app.remove.R

import androidx.viewbinding.ViewBindings

class ManualToolsView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {

    var onTabChanged: ((Boolean) -> Unit)? = null

    /**
     * notifyBrushType calls this with a lasso type when tab position 1 is selected, and with a
     * brush type otherwise.
     */
    var onBrushTypeChanged: ((ManualToolType) -> Unit)? = null

    var onBrushSizeChanged: ((Boolean, Int) -> Unit)? = null

    @JvmField val binding: EffectItemBinding

    private val selectedBrushType: ManualToolType
        get() {
            // Reads the selected flag of the binding's imageView, so BRUSH_MINUS is returned
            // whenever that flag is false.
            return if (binding.imageView.isSelected) {
                ManualToolType.BRUSH_PLUS
            } else {
                ManualToolType.BRUSH_MINUS
            }
        }

    private val selectedLassoType: ManualToolType
        get() {
            return if (binding.button.isSelected) {
                ManualToolType.LASSO_PLUS
            } else {
                ManualToolType.LASSO_MINUS
            }
        }

    init {
        // Inflating into this view must come first, because every lookup below searches this
        // view's children.
        LayoutInflater.from(context).inflate(R.layout.manual_tools_view, this)
        // Each required child is looked up by ID. A missing one aborts construction with a
        // NullPointerException that names the resource.
        val brushGroup = ViewBindings.findChildViewById<Group>(this, R.id.brush_group)
            ?: throw missingViewError(R.id.brush_group)
        val brushMinus = ViewBindings.findChildViewById<ImageView>(this, R.id.brush_minus)
            ?: throw missingViewError(R.id.brush_minus)
        val brushPlus = ViewBindings.findChildViewById<ImageView>(this, R.id.brush_plus)
            ?: throw missingViewError(R.id.brush_plus)
        val lassoGroup = ViewBindings.findChildViewById<Group>(this, R.id.lasso_group)
            ?: throw missingViewError(R.id.lasso_group)
        val lassoMinus = ViewBindings.findChildViewById<ImageView>(this, R.id.lasso_minus)
            ?: throw missingViewError(R.id.lasso_minus)
        val lassoPlus = ViewBindings.findChildViewById<ImageView>(this, R.id.lasso_plus)
            ?: throw missingViewError(R.id.lasso_plus)
        val slider = ViewBindings.findChildViewById<Slider>(this, R.id.slider)
            ?: throw missingViewError(R.id.slider)
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(this, R.id.tab_layout)
            ?: throw missingViewError(R.id.tab_layout)
        // The binding is assigned before any listener is attached, since the listeners receive
        // this view and the getters here read binding.
        binding = EffectItemBinding(
            this,
            brushGroup,
            brushMinus,
            brushPlus,
            lassoGroup,
            lassoMinus,
            lassoPlus,
            slider,
            tabLayout,
        )

        slider.addOnSliderTouchListener(SliderEventHandler(this, 0))
        slider.addOnChangeListener(SliderEventDispatcher(this, 0))

        brushPlus.setOnClickListener(ManualToolsClickListener(this, 0))
        brushMinus.setOnClickListener(ManualToolsClickListener(this, 1))
        // Each pair starts with its plus button selected.
        brushPlus.isSelected = true

        lassoPlus.setOnClickListener(ManualToolsClickListener(this, 2))
        lassoMinus.setOnClickListener(ManualToolsClickListener(this, 3))
        lassoPlus.isSelected = true

        // getTabAt returns null when the layout defines fewer tabs, and that tab then keeps its
        // default look.
        tabLayout.getTabAt(0)?.let { tab ->
            val title = resources.getString(R.string.editor_mode_brush)
            tab.setCustomView(customTabView(title, R.drawable.ic_tab_brush))
        }

        tabLayout.getTabAt(1)?.let { tab ->
            val title = resources.getString(R.string.brush_type_lasso)
            tab.setCustomView(customTabView(title, R.drawable.ic_tab_lasso))
        }

        tabLayout.addOnTabSelectedListener(TabSelectedListener(this, 3))

        // Material Slider requires this value of 70 to lie within the slider's valueFrom..valueTo
        // range and to match its step size from the layout.
        slider.value = DEFAULT_PROGRESS

        // Runs after the tab listener is attached, so the listener is already registered when tab
        // 0 is selected. If tab 0 is already the selected tab, TabLayout reports a reselection
        // instead.
        conf()
    }

    private fun missingViewError(id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    private fun customTabView(title: String, iconRes: Int): TextView {
        // Inflated with no parent, so the layout's root must itself be a TextView or the cast
        // below throws ClassCastException.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout, null, false)
            ?: throw NullPointerException("rootView")
        val textView = view as TextView
        textView.text = title
        // Puts the icon on the left and clears every other compound drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        return textView
    }

    private fun conf() {
        (binding.tabLayout as TabLayout).getTabAt(0)?.select()
    }

    val brushTabView: View?
        get() = (binding.tabLayout as TabLayout).getTabAt(0)?.customView

    val lassoTabView: View?
        get() = (binding.tabLayout as TabLayout).getTabAt(1)?.customView

    fun notifyBrushType() {
        // Position 1 picks the lasso pair. Any other position, including -1 when no tab is
        // selected, falls back to the brush pair. For example, with tab 1 selected and the
        // binding's button not selected, LASSO_MINUS is sent.
        val type = if ((binding.tabLayout as TabLayout).selectedTabPosition == 1) {
            selectedLassoType
        } else {
            selectedBrushType
        }
        onBrushTypeChanged?.invoke(type)
    }

    companion object {
        const val DEFAULT_PROGRESS = 70f
    }
}
