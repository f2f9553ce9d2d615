/*
 * Inflates a layout that holds a menu list and a slider, then connects the adjust controller to
 * the list and the slider listeners. setAdjusts loads items and selects the first one. Selecting
 * an item updates the controller's selection and sets the slider's value, default and range from
 * that item. getAdjustState records the selected id and each item's current value by filterId.
 * applyState writes such a record back, or restores defaults when it is null, and then reports
 * every item to adjustListener.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyRecyclerView

import app.binding.ThreeViewBinding
import app.overlay.SliderEventDispatcher
import app.overlay.SliderEventHandler
import util.findItem

import ixvelio.app.remove.R
import ixvelio.app.remove.customview.slider.SnapSlider
import velvavel.result.ScreenCallback

class AdjustMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    private lateinit var binding: ThreeViewBinding
    @JvmField val controller = AdjustMenuEpoxyController(context)

    var adjustListener: AdjustListener? = null

    init {

        LayoutInflater.from(context).run {
            inflate(R.layout.view_editor_adjust_menu, this@AdjustMenuView)
        }
        val menu = findViewById<EpoxyRecyclerView>(R.id.menu)
        val slider = findViewById<SnapSlider>(R.id.slider)
        // ensure correct view binding
        if (menu == null || slider == null) {
            // If both views are missing, the error names the menu id.
            val missingId = if (menu == null) R.id.menu else R.id.slider
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(missingId)
                }"
            )
        }

        // The menu is stored as the binding's second view and the slider as its third, which is
        // the order the casts at the bottom of this file read.
        binding = ThreeViewBinding(this, menu, slider)
        controller.callbacks = ScreenCallback(this, 3)
        binding.menu.setController(controller)
        binding.menu.setItemSpacingDp(8)
        // A moved value goes to the selected adjustment and is previewed; a finished drag is kept in the history.
        binding.slider.addOnChangeListener(SliderEventDispatcher(this, 2))
        binding.slider.addOnSliderTouchListener(SliderEventHandler(this, 2))
    }

    fun setItemSelected(item: AdjustItem) {
        controller.selectedItem = item
        bindSlider(item)
    }

    fun getAdjust(): List<AdjustItem> {
        return controller.items
    }

    fun getAdjustState(): AdjustState {
        // With no selection the id is an empty string, and applyState keeps the current selection
        // when findItem returns nothing for it.
        val selectedAdjustId = controller.selectedItem?.filterId ?: ""
        // If two items share a filterId, the later item's value wins in the map.
        val adjustValues = controller.items.associate {
            it.filterId to it.currentValue
        }
        return AdjustState(selectedAdjustId, adjustValues)
    }

    fun resetToDefaults() {
        controller.items.forEach {
            it.updateValue(it.defaultValue)
        }
        // An empty item list leaves the selection and the slider unchanged.
        controller.items.firstOrNull()?.let(::setItemSelected)
    }

    fun applyState(adjustState: AdjustState?) {
        if (adjustState == null) {
            resetToDefaults()
        } else {
            adjustState.adjustValues.forEach { (id, value) ->
                findItem(id, controller.items)?.updateValue(value)
            }
            findItem(adjustState.selectedAdjustId, controller.items)?.let(::setItemSelected)
        }
        // The listener is called on both paths, including the reset for a null state.
        adjustListener?.onAdjustsChanged(controller.items)
    }

    fun bindSlider(item: AdjustItem) {
        // The start is lowered to -100 before the value is written, so the new value is not set
        // below the previous item's start; the item's own bounds are applied last.
        binding.slider.setValueFrom(-100f)
        binding.slider.value = item.currentValue
        binding.slider.defaultValue = item.defaultValue
        binding.slider.setValueFrom(item.minValue)
        binding.slider.setValueTo(item.maxValue)
    }

    fun setAdjusts(items: List<AdjustItem>) {
        controller.items = items
        // An empty list clears the menu but keeps the previous selection.
        items.firstOrNull()?.let(::setItemSelected)
    }

}

/**
 * The cast holds because init builds the binding from the views found by their ids.
 */
private val ThreeViewBinding.menu get() = second as EpoxyRecyclerView
private val ThreeViewBinding.slider get() = third as SnapSlider
