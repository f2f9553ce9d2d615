/*
 * An Epoxy model for one sticker tab that builds StickerTabView in code rather than from a layout.
 * Its chained setters report each change through onMutation, and addTo rejects a model whose item
 * was never set. The bind overloads push item, selection and listener to the view, the diffing
 * overload only the ones that changed. handlePostBind then sizes the view, loads the icon and
 * shows the selection marker, while equals and hashCode compare the same fields, the listener by
 * presence only.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.bumptech.glide.Glide
import ixvelio.app.remove.R
import java.util.BitSet

class StickerTabItemModel : EpoxyModel<StickerTabView>(), GeneratedModel<StickerTabView> {
    var item: StickerTab? = null

    /**
     * Only bit 0 is used: it is set when item is assigned and checked in addTo.
     */
    val assignedAttributes = BitSet(3)

    var itemSelected: Boolean = false

    var clickListener: View.OnClickListener? = null

    fun item(item: StickerTab): StickerTabItemModel {
        assignedAttributes.set(0)
        // onMutation runs before each change so Epoxy can flag edits made after the model was
        // added to a controller.
        onMutation()
        this.item = item
        return this
    }

    fun itemSelected(itemSelected: Boolean): StickerTabItemModel {
        onMutation()
        this.itemSelected = itemSelected
        return this
    }

    fun clickListener(listener: OnModelClickListener<StickerTabItemModel, StickerTabView>): StickerTabItemModel {
        onMutation()
        // Wraps the model-level listener into a plain View.OnClickListener that the view can hold.
        clickListener = WrappedEpoxyModelClickListener(listener)
        return this
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Fails at add time when item was never set, which the item!! calls in bind rely on.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun bind(view: StickerTabView) {
        view.clickListener = clickListener
        view.itemSelected = itemSelected
        view.item = item!!
    }

    override fun bind(view: StickerTabView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is StickerTabItemModel) {
            view.clickListener = clickListener
            view.itemSelected = itemSelected
            view.item = item!!
        } else {
            // The listener is compared by presence only, as in equals, so a rebuilt lambda on its
            // own does not rebind it.
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (itemSelected != previouslyBoundModel.itemSelected) {
                view.itemSelected = itemSelected
            }
            if (item != previouslyBoundModel.item) {
                view.item = item!!
            }
        }
    }

    override fun buildView(parent: ViewGroup): StickerTabView = StickerTabView(parent.context, null).apply {
        // Both -2 values are WRAP_CONTENT; handlePostBind replaces them with a fixed tab size.
        layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is StickerTabItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (item != other.item) {
            return false
        }
        if (itemSelected != other.itemSelected) {
            return false
        }
        // The controller makes a new lambda on every build, so comparing only whether a listener
        // is set keeps an unchanged tab equal across rebuilds.
        return (clickListener == null) == (other.clickListener == null)
    }

    /**
     * The view comes from buildView, so there is no layout resource to return.
     */
    public override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    public override fun getViewType(): Int = 0

    override fun handlePreBind(holder: EpoxyViewHolder, view: StickerTabView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position,
        )
    }

    override fun handlePostBind(view: StickerTabView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.updateLayoutParams {
            width = view.resources.getDimensionPixelSize(R.dimen.editor_sticker_tab_size)
            height = view.resources.getDimensionPixelSize(R.dimen.editor_sticker_tab_size)
        }
        (view.binding.second as ImageView).let { container ->
            if (view.item.resId > 0) {
                container.setImageResource(view.item.resId)
            } else {
                Glide.with(container)
                    .load(view.item.iconUrl)
                    .placeholder(R.drawable.ic_image_place_holder)
                    .into(container)
            }
        }
        // The third binding element is shown only on the selected tab.
        view.binding.third.isVisible = view.itemSelected
        view.setOnClickListener(view.clickListener)
    }

    override fun hashCode(): Int {
        // The four listener slots of the model are never set and each add 0.
        var result = super.hashCode() * 31 * 31 * 31 * 31 * 31
        // Worked through with a null item, selected and with a listener, the result is
        // super.hashCode() × 31^7 + 31 + 1; these are the same fields that equals compares.
        result += item?.hashCode() ?: 0
        result = result * 31 + if (itemSelected) 1 else 0
        result = result * 31 + if (clickListener != null) 1 else 0
        return result
    }

    override fun id(id: Long): EpoxyModel<StickerTabView> {
        super.id(id)
        return this
    }

    override fun toString(): String =
        "StickerTabItemViewModel_{item_StickerTab=" + item + ", itemSelected_Boolean=" + itemSelected +
            ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()

    override fun unbind(view: StickerTabView) {
        // Clears the listener stored on the view when the model is unbound from it.
        view.clickListener = null
    }
}
