/*
 * Epoxy models for the text dialog's colour row: one per swatch, holding its hex string, selection
 * flag and click, and one for the entry that opens the picker. The controller fills a model
 * through its chained setters. Epoxy builds the view in code, and bind copies the fields onto it
 * before asking it to redraw. Equality decides whether a rebuilt row needs rebinding.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/*
 * The Epoxy models of the text dialog's colour list (the first commit has only their views; Epoxy's processor would
 * generate these from them). Written from their caller, TextColorEpoxyController: a colour (its hex, whether chosen,
 * its click) and the picker entry (its click).
 */

class TextColorItemViewModel_ : EpoxyModel<TextColorItemView>() {
    private var color = ""
    private var itemSelected = false
    private var clickListener: View.OnClickListener? = null

    /**
     * Each setter calls onMutation first, which is Epoxy's guard against changing a model after it
     * has been added to the controller.
     */
    fun color(color: String) = apply { onMutation(); this.color = color }

    fun itemSelected(itemSelected: Boolean) = apply { onMutation(); this.itemSelected = itemSelected }

    /**
     * The wrapper lets the listener receive this model, its view and the adapter position instead
     * of a bare View.
     */
    fun clickListener(listener: OnModelClickListener<TextColorItemViewModel_, TextColorItemView>) =
        apply { onMutation(); clickListener = WrappedEpoxyModelClickListener(listener) }

    override fun getDefaultLayout() = R.layout.editor_text_color_item_view

    /**
     * The view is built in code, but the default layout's id still serves as this model's view
     * type, which keeps swatches and the picker entry in separate recycling pools.
     */
    override fun buildView(parent: ViewGroup): View = TextColorItemView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: TextColorItemView) {
        view.color = color
        view.isItemSelected = itemSelected
        view.clickListener = clickListener
        view.updateUi()
    }

    /**
     * Listeners are compared only by presence, so a fresh lambda on every rebuild doesn't make an
     * otherwise equal swatch rebind. A change of hex or selection does.
     */
    override fun equals(other: Any?) = other is TextColorItemViewModel_ && super.equals(other) &&
        color == other.color && itemSelected == other.itemSelected && (clickListener == null) == (other.clickListener == null)

    override fun hashCode() = (super.hashCode() * 31 + color.hashCode()) * 31 + itemSelected.hashCode()
}

class TextAddColorItemViewModel_ : EpoxyModel<TextAddColorItemView>() {
    private var clickListener: View.OnClickListener? = null

    fun clickListener(listener: View.OnClickListener) = apply { onMutation(); clickListener = listener }

    override fun getDefaultLayout() = R.layout.editor_text_color_pick_item_view

    override fun buildView(parent: ViewGroup): View = TextAddColorItemView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: TextAddColorItemView) {
        view.clickListener = clickListener
        view.updateUi()
    }
}
