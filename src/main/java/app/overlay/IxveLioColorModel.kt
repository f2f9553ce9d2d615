/*
 * Epoxy model that carries a color string, a selected flag, an icon size and a click listener to a
 * programmatically built ColorItemView. The builder setters record each set field in a BitSet and
 * call onMutation before writing. bind copies the fields onto the view, or with a previous model
 * only those that differ; handlePostBind then sizes the view, shows the parsed color or a
 * transparent-circle drawable, toggles the selection backgrounds and attaches the listener. equals
 * and hashCode look at the listener only as null or non-null.
 */
package app.overlay

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import keepalive.dpToPxInt
import ixvelio.app.remove.R
import java.util.BitSet

class IxveLioColorModel : EpoxyModel<Any>(), GeneratedModel<Any> {
    var color: String? = null
    var itemSelected: Boolean = false
    var iconSizeDp: Float = 0.0f
    var clickListener: WrappedEpoxyModelClickListener<*, *>? = null
    /**
     * Bit 0 marks color, 1 itemSelected, 2 iconSizeDp and 3 clickListener; only bit 0 is ever
     * checked, in addTo.
     */
    val setFlags = BitSet(4)

    fun color(color: String): IxveLioColorModel {
        setFlags.set(0)
        // onMutation runs before the field changes, so the Epoxy base class can check the change
        // is allowed while the old value is still in place.
        onMutation()
        this.color = color
        return this
    }

    fun itemSelected(itemSelected: Boolean): IxveLioColorModel {
        setFlags.set(1)
        onMutation()
        this.itemSelected = itemSelected
        return this
    }

    fun iconSizeDp(iconSizeDp: Float): IxveLioColorModel {
        setFlags.set(2)
        onMutation()
        this.iconSizeDp = iconSizeDp
        return this
    }

    fun clickListener(clickListener: OnModelClickListener<IxveLioColorModel, Any>?): IxveLioColorModel {
        setFlags.set(3)
        onMutation()
        // Passing null clears the listener rather than wrapping it.
        this.clickListener = clickListener?.let { WrappedEpoxyModelClickListener(it) }
        return this
    }

    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
        // The color check runs after super.addTo has already handed the model to the controller,
        // so a missing color throws only after that.
        if (!setFlags[0]) {
            throw IllegalStateException("A value is required for setColor")
        }
    }

    override fun bind(view: Any) {
        (view as ColorItemView).run {
            this.color = this@IxveLioColorModel.color
            this.clickListener = this@IxveLioColorModel.clickListener
            this.itemSelected = this@IxveLioColorModel.itemSelected
            this.iconSizeDp = this@IxveLioColorModel.iconSizeDp
        }
    }

    /**
     * Diffing bind: when the previous model is the same type, only the view properties whose
     * values changed are written.
     */
    override fun bind(view: Any, previousModel: EpoxyModel<*>) {
        (view as ColorItemView).run {
            if (previousModel !is IxveLioColorModel) {
                color = this@IxveLioColorModel.color
                clickListener = this@IxveLioColorModel.clickListener
                itemSelected = this@IxveLioColorModel.itemSelected
                iconSizeDp = this@IxveLioColorModel.iconSizeDp
                return
            }
            val previousV = previousModel as IxveLioColorModel
            if (this@IxveLioColorModel.color != previousV.color) color =
                this@IxveLioColorModel.color
            // Only a change between null and non-null reassigns the listener; swapping one
            // non-null listener for another leaves the old one on the view here.
            if ((this@IxveLioColorModel.clickListener == null) != (previousV.clickListener == null)) clickListener =
                this@IxveLioColorModel.clickListener
            if (this@IxveLioColorModel.itemSelected != previousV.itemSelected) itemSelected =
                this@IxveLioColorModel.itemSelected

            // compareTo, unlike ==, counts NaN as equal to NaN and 0f as different from -0f,
            // matching equals.
            if (previousV.iconSizeDp.compareTo(this@IxveLioColorModel.iconSizeDp) != 0) {
                iconSizeDp = this@IxveLioColorModel.iconSizeDp
            }
        }
    }

    override fun buildView(group: ViewGroup): View {
        // Views are built in code with wrap-content margin params, which is why getDefaultLayout
        // below throws.
        return ColorItemView(group.context, null).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is IxveLioColorModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (color != other.color) {
            return false
        }
        if ((itemSelected != other.itemSelected)) {
            return false
        }
        if (other.iconSizeDp.compareTo(iconSizeDp) != 0) {
            return false
        }
        // The listener takes part only by presence, so two models with different non-null
        // listeners compare equal.
        return (clickListener === null) == (other.clickListener == null)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Each item fills every span of its row.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun handlePostBind(
        view: Any,
        position: Int,
    ) {
        (view as ColorItemView).run {
            // Throws when the model's hash no longer matches the one Epoxy recorded when it was
            // added.
            validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
            layoutParams = layoutParams.apply {
                // Width and height both come from iconSizeDp, so the item is square.
                width = dpToPxInt(iconSizeDp)
                height = dpToPxInt(iconSizeDp)
            }
            binding.apply {
                // A null or unparseable color string falls back to 0.
                val colorInt = try {
                    Color.parseColor(color)
                } catch (e: Exception) {
                    0
                }
                // 0 also results from a real fully transparent color such as "#00000000", so both
                // cases show the transparent-circle drawable.
                if (colorInt == 0) {
                    colorImage.setBackgroundResource(R.drawable.ic_transparent_circle)
                } else {
                    colorImage.run { setBackgroundColor(colorInt) }
                }
                // Both selection backgrounds follow itemSelected together.
                selectedBg1.isVisible = itemSelected
                selectedBg2.isVisible = itemSelected
                setOnClickListener(clickListener)
            }
        }
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        view: Any,
        position: Int,
    ) {
        (view as ColorItemView).run {
            validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position
            )
        }
    }

    /** hashCode as you would expect, including fields of super classes.  */
    override fun hashCode(): Int {
        var hashCode = super.hashCode()
        // Each of these four steps multiplies by 31 and adds 0, so they only shift the running
        // hash.
        hashCode = 31 * hashCode + 0
        hashCode = 31 * hashCode + 0
        hashCode = 31 * hashCode + 0
        hashCode = 31 * hashCode + 0
        hashCode = 31 * hashCode + if (color !== null) color.hashCode() else 0
        hashCode = 31 * hashCode + if (itemSelected) 1 else 0
        // 0f and -0f both contribute 0 here, while equals tells them apart; other values use their
        // raw float bits.
        hashCode = 31 * hashCode + if (iconSizeDp != 0f) iconSizeDp.toBits() else 0
        // The listener adds only 1 or 0, matching equals, which looks only at nullness.
        hashCode = 31 * hashCode + if (clickListener !== null) 1 else 0
        return hashCode
    }

    override fun id(id: Long): EpoxyModel<Any> {
        super.id(id)
        return this
    }

    override fun unbind(view: Any) {
        (view as ColorItemView).run {
            // Clears the view's listener on unbind, so a recycled view does not keep this model's
            // listener.
            clickListener = null
        }
    }

    override fun toString(): String {
        return "IxveLioColorItemViewModel_{" +
                "color_String=" + color +
                ", itemSelected_Boolean=" + itemSelected +
                ", iconSizeDp_Float=" + iconSizeDp +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString()
    }
}
