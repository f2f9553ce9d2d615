/*
 * Epoxy model that drives one AdjustItemView in an adjustment list. Builder-style setters record
 * the icon, title, selection state and click listener, each calling onMutation first so that
 * changes after the model is added are caught. bind copies the values into the view's fields, and
 * handlePostBind then applies them to the inflated widgets, tinting the icon by selection. When a
 * previous model of this type is given, only the changed values are copied. Listeners count only
 * by whether they are null, in equals, in hashCode and in partial binding.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.binding.ImageLabelBinding;

import java.util.BitSet;

import ixvelio.app.remove.R;

public final class AdjustItemEpoxyModel extends EpoxyModel implements GeneratedModel {
    public String title;
    /**
     * Bit 0 records that a title has been supplied; addTo rejects the model without it.
     */
    public final BitSet setFlags = new BitSet(4);
    /**
     * Zero or below leaves the view's image untouched in handlePostBind.
     */
    public int icon = 0;
    public boolean itemSelected = false;
    public View.OnClickListener clickListener = null;

    public final AdjustItemEpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public final AdjustItemEpoxyModel icon(int icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    public final AdjustItemEpoxyModel title(String title) {
        // Marks the required title as supplied before the value is stored.
        this.setFlags.set(0);
        onMutation();
        this.title = title;
        return this;
    }

    public final AdjustItemEpoxyModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public final AdjustItemEpoxyModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The title check runs after adding, so a model without a title throws from addTo during
        // the build.
        addWithDebugValidation(controller);
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        // Only stores values on the view; the widgets themselves are updated in handlePostBind.
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        adjustItemView.setIcon(this.icon);
        adjustItemView.setClickListener(this.clickListener);
        adjustItemView.setItemSelected(this.itemSelected);
        adjustItemView.setTitle(this.title);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        // A model of another type gives no basis for comparison, so every value is copied.
        if (!(previouslyBoundModel instanceof AdjustItemEpoxyModel)) {
            adjustItemView.setIcon(this.icon);
            adjustItemView.setClickListener(this.clickListener);
            adjustItemView.setItemSelected(this.itemSelected);
            adjustItemView.setTitle(this.title);
        } else {
            AdjustItemEpoxyModel previous = (AdjustItemEpoxyModel) previouslyBoundModel;
            int icon = this.icon;
            if (icon != previous.icon) {
                adjustItemView.setIcon(icon);
            }
            View.OnClickListener clickListener = this.clickListener;
            // Listeners are compared by null-ness alone; swapping one non-null listener for a
            // different one does not call setClickListener here.
            if ((clickListener == null) != (previous.clickListener == null)) {
                adjustItemView.setClickListener(clickListener);
            }
            boolean itemSelected = this.itemSelected;
            if (itemSelected != previous.itemSelected) {
                adjustItemView.setItemSelected(itemSelected);
            }
            String title = this.title;
            String previousTitle = previous.title;
            // Null-aware comparison: a title change, including to or from null, is copied, and
            // equal titles are skipped.
            if (title != null ? !title.equals(previousTitle) : previousTitle != null) {
                adjustItemView.setTitle(this.title);
            }
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // Views are built in code by buildView, so this model has no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The base model's equals must agree as well before the item values are compared.
        if (!(obj instanceof AdjustItemEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        AdjustItemEpoxyModel adjustItemEpoxyModel = (AdjustItemEpoxyModel) obj;
        adjustItemEpoxyModel.getClass();
        String str = this.title;
        if (str == null ? adjustItemEpoxyModel.title != null : !str.equals(adjustItemEpoxyModel.title)) {
            return false;
        }
        if (this.icon != adjustItemEpoxyModel.icon || this.itemSelected != adjustItemEpoxyModel.itemSelected) {
            return false;
        }
        // Two models with different non-null listeners count as equal, which matches hashCode
        // adding only 1 or 0 for the listener.
        return (this.clickListener == null) == (adjustItemEpoxyModel.clickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // The base hash ends up multiplied by 31 eight times. With a null title, icon 0, not
        // selected and no listener, the result is super.hashCode() times 31 to the eighth power,
        // wrapping on overflow.
        int hashCode = super.hashCode() * 31 * 31 * 31 * 31 * 31;
        String str = this.title;
        return ((((((hashCode + (str != null ? str.hashCode() : 0)) * 31) + this.icon) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Object obj, int position) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        // Throws if a setter ran after the model was added, because onMutation recorded the
        // change.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        Number iconRes = adjustItemView.icon;
        // An icon of 0 or below, including the view's starting -1, skips setImageResource and
        // leaves any earlier image in place.
        if (iconRes.intValue() <= 0) {
            iconRes = null;
        }
        ImageLabelBinding binding = adjustItemView.binding;
        if (iconRes != null) {
            binding.icon.setImageResource(iconRes.intValue());
        }
        // getTitle throws if bind never set a title on the view.
        binding.label.setText(adjustItemView.getTitle());
        boolean itemSelected = adjustItemView.itemSelected;
        View root = binding.container;
        root.setSelected(itemSelected);
        root.setOnClickListener(adjustItemView.clickListener);
        // The icon tint follows selection: blue_500 when selected, ink_500 otherwise.
        int colorRes = adjustItemView.itemSelected ? R.color.blue_500 : R.color.ink_500;
        Context context = adjustItemView.getContext();
        int color = ContextCompat.getColor(context, colorRes);
        binding.icon.setColorFilter(color);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        // Catches changes made between adding the model and binding it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "AdjustItemViewModel_{title_String=" + this.title + ", icon_Int=" + this.icon + ", itemSelected_Boolean=" + this.itemSelected
                + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Drops the view's stored listener field. The container keeps the listener set in
     * handlePostBind until a later bind replaces it.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        ((AdjustItemView) obj).setClickListener(null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        AdjustItemView adjustItemView = new AdjustItemView(viewGroup.getContext());
        // Wrap-content in both directions, using margin-capable layout params.
        adjustItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return adjustItemView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Each item spans the full row when shown in a grid.
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        // All instances report one shared view type, so their views can be recycled for one
        // another.
        return 0;
    }
}
