/*
 * Describes one selectable ratio row for an Epoxy list and builds its ProfilePhotoRatioView in
 * code, with no layout resource. The builder methods record the ratio, the selection and the click
 * listener, and each calls onMutation first so Epoxy can reject changes made after the model was
 * added. addTo then requires that item was set. Binding pushes these values into the view, and
 * when a previous model is given it rebinds only the values that changed. equals and hashCode use
 * the same fields, so Epoxy diffing notices selection changes.
 */
package ixvelio.app.remove.screen.profilephoto

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio
import keepalive.dpToPxInt
import java.util.BitSet

class ProfilePhotoRatioViewModel : EpoxyModel<ProfilePhotoRatioView>(),
    GeneratedModel<ProfilePhotoRatioView> {

    var ratio: ProfilePhotoRatio? = null
    var selected: Boolean = false
    var clickListener: WrappedEpoxyModelClickListener<ProfilePhotoRatioViewModel, ProfilePhotoRatioView>? = null

    /**
     * Bit 0 records that item was called; no other bit is set here.
     */
    val assignedFlags = BitSet(3)

    /**
     * The model is registered first, and the call then throws IllegalStateException if item(...)
     * was never called.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedFlags.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    fun item(item: ProfilePhotoRatio): ProfilePhotoRatioViewModel {
        assignedFlags.set(0)
        onMutation()
        ratio = item
        return this
    }

    fun itemSelected(itemSelected: Boolean): ProfilePhotoRatioViewModel {
        onMutation()
        selected = itemSelected
        return this
    }

    fun clickListener(
        listener: OnModelClickListener<ProfilePhotoRatioViewModel, ProfilePhotoRatioView>
    ): ProfilePhotoRatioViewModel {
        onMutation()
        clickListener = WrappedEpoxyModelClickListener(listener)
        return this
    }

    /**
     * Full bind, used for a fresh view or when the previous model is of another type.
     */
    override fun bind(`object`: ProfilePhotoRatioView) {
        val binding = `object`
        binding.setClickListener(clickListener)
        binding.setItemSelected(selected)
        binding.setItem(ratio)
    }

    override fun bind(`object`: ProfilePhotoRatioView, previousModel: EpoxyModel<*>) {
        if (previousModel !is ProfilePhotoRatioViewModel) {
            bind(`object`)
            return
        }
        val that: ProfilePhotoRatioViewModel = previousModel
        val binding = `object`
        // Listeners are compared only by presence, so the new listener made on each rebuild is not
        // reapplied while one was already set.
        if (this.clickListener == null != (that.clickListener == null)) {
            binding.setClickListener(clickListener)
        }
        if (this.selected != that.selected) {
            binding.setItemSelected(selected)
        }
        if (this.ratio != that.ratio) {
            binding.setItem(ratio)
        }
    }

    /**
     * Both dimensions wrap content (-2); handlePostBind later fixes the height.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = ProfilePhotoRatioView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        return view
    }

    /**
     * Like the bind diff, this compares listener presence rather than identity, so two builds of
     * the same ratio with the same selection compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProfilePhotoRatioViewModel) return false
        if (!super.equals(other)) return false
        if (ratio != other.ratio) return false
        if (selected != other.selected) return false
        return (clickListener == null) == (other.clickListener == null)
    }

    /**
     * Mixes in the same fields that equals checks, so models that compare equal also hash equal.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // Four listener slots of the generated model that are never set
        repeat(4) { result = 31 * result }
        result = 31 * result + (ratio?.hashCode() ?: 0)
        result = 31 * result + if (selected) 1 else 0
        result = 31 * result + if (clickListener != null) 1 else 0
        return result
    }

    override fun getDefaultLayout(): Int {
        // Not used, because buildView creates the view in code.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Clears the listener so a recycled view no longer calls the closure of this model.
     */
    override fun unbind(`object`: ProfilePhotoRatioView) {
        `object`.setClickListener(null)
    }

    override fun toString(): String {
        return "ProfilePhotoRatioViewModel_{" +
                "item_ProfilePhotoRatio=" + ratio +
                ", itemSelected_Boolean=" + selected +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString()
    }

    override fun id(id: Long): ProfilePhotoRatioViewModel {
        super.id(id)
        return this
    }

    /**
     * Each row spans every column of a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        view: ProfilePhotoRatioView,
        position: Int
    ) {
        // Throws if a builder method changed the model after it was added.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * After binding, reads the values back from the view to set its selected state, text, click
     * listener and text color (blue_500 when selected, ink500 otherwise), then fixes the height at
     * 36dp.
     */
    override fun handlePostBind(view: ProfilePhotoRatioView, position: Int) {
        val item = view
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        item.setSelected(item.itemSelected)
        item.text = item.item.text
        item.setOnClickListener(item.clickListener)
        val color = if(item.itemSelected) R.color.blue_500 else R.color.ink500
        item.setTextColor(ContextCompat.getColor(item.context,color))
        val lp = item.layoutParams
        lp.height = dpToPxInt(36f)
        item.layoutParams = lp
    }
}
