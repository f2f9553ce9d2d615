/*
 * Describes one category tab in an Epoxy list, carrying a name, selected and enabled flags and a
 * click listener into a CategoryItemView. buildView creates the view in code, and bind only stores
 * the values in the view's fields. handlePostBind, after checking the model was not changed during
 * binding, reads those fields back and applies them to the view's name TextView, so the text,
 * state and click handling change only at that step. equals and hashCode cover the name, both
 * flags and whether a listener is set.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import util.HashCodes;

public final class CategoryItemViewModel
        extends EpoxyModel
        implements GeneratedModel {
    /**
     * addTo checks only bit 0 and throws IllegalStateException when it is clear, so the model must
     * have it set before joining a controller.
     */
    public final BitSet assignedFlags = new BitSet(4);

    public String categoryName;
    /**
     * Both flags default to false, so an untouched model is drawn unselected and disabled, and
     * handlePostBind then attaches no click listener.
     */
    public boolean itemSelected = false;
    public boolean itemEnabled = false;

    public View.OnClickListener clickListener = null;

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController adapter) {
        super.addTo(adapter);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setCategoryName");
        }
    }

    @Override
    public final void bind(Object obj) {
        CategoryItemView categoryItemView = (CategoryItemView) obj;
        categoryItemView.setClickListener(clickListener);
        categoryItemView.setItemEnabled(itemEnabled);
        categoryItemView.setItemSelected(itemSelected);
        categoryItemView.setCategoryName(categoryName);
    }

    /**
     * With no previous model of this class all four values are pushed; otherwise each is pushed
     * only when it differs from the previous model's value.
     */
    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        CategoryItemView categoryItemView = (CategoryItemView) obj;
        if (!(previousModel instanceof CategoryItemViewModel)) {
            categoryItemView.setClickListener(clickListener);
            categoryItemView.setItemEnabled(itemEnabled);
            categoryItemView.setItemSelected(itemSelected);
            categoryItemView.setCategoryName(categoryName);
            return;
        }
        CategoryItemViewModel categoryItemViewModel = (CategoryItemViewModel) previousModel;
        // Only a switch between null and non-null listener re-sets it; one non-null listener
        // replaced by another counts as unchanged here.
        if ((clickListener == null) != (categoryItemViewModel.clickListener == null)) {
            categoryItemView.setClickListener(clickListener);
        }
        boolean enabled = itemEnabled;
        if (enabled != categoryItemViewModel.itemEnabled) {
            categoryItemView.setItemEnabled(enabled);
        }
        boolean selected = itemSelected;
        if (selected != categoryItemViewModel.itemSelected) {
            categoryItemView.setItemSelected(selected);
        }
        String str = categoryName;
        // Null-safe name comparison: for example "A" against "A" skips the setter, while "A"
        // against null calls it.
        if (str != null ? !str.equals(categoryItemViewModel.categoryName) : categoryItemViewModel.categoryName != null) {
            categoryItemView.setCategoryName(str);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        CategoryItemView categoryItemView = new CategoryItemView(viewGroup.getContext());
        // Width wraps the label text (-2 is WRAP_CONTENT) and height matches the parent (-1 is
        // MATCH_PARENT).
        categoryItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -1));
        return categoryItemView;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameListener;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CategoryItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CategoryItemViewModel categoryItemViewModel = (CategoryItemViewModel) obj;
        categoryItemViewModel.getClass();
        String str = categoryName;
        if (str == null ? categoryItemViewModel.categoryName != null : !str.equals(categoryItemViewModel.categoryName)) {
            return false;
        }
        if (itemSelected != categoryItemViewModel.itemSelected) {
            return false;
        }
        if (itemEnabled != categoryItemViewModel.itemEnabled) {
            return false;
        }
        if ((clickListener == null) != (categoryItemViewModel.clickListener == null)) {
            sameListener = false;
        } else {
            sameListener = true;
        }
        if (sameListener) {
            return true;
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the whole span count makes the item take a full line when the list uses a grid.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        CategoryItemView categoryItemView = (CategoryItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // The values are read back from the view's fields, which bind has just set, and written
        // into the single name TextView.
        TextView textView = categoryItemView.binding.name;
        textView.setText(categoryItemView.getCategoryName());
        textView.setSelected(categoryItemView.itemSelected);
        textView.setEnabled(categoryItemView.itemEnabled);
        View.OnClickListener onClickListener = categoryItemView.clickListener;
        // A disabled item gets a null listener even when one was bound, so clicks do nothing; for
        // example itemEnabled false with a listener set ends in setOnClickListener(null). The
        // Boolean wrapping is just the flag itself.
        if (onClickListener == null || !Boolean.valueOf(categoryItemView.itemEnabled).booleanValue()) {
            onClickListener = null;
        }
        textView.setOnClickListener(onClickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int hashCode() {
        // The zero terms leave super.hashCode() times 31^5, and the name, selected, enabled and
        // listener terms follow. Example: base hash 0, null name, selected true, enabled false and
        // a listener set give 1 * 31^2 + 0 * 31 + 1 = 962.
        int hash = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        String str = categoryName;
        return ((((((hash + (str != null ? str.hashCode() : 0)) * 31) + (itemSelected ? 1 : 0)) * 31) + (itemEnabled ? 1 : 0)) * 31) + (clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "CategoryItemViewModel_{categoryName_String=" + categoryName + ", itemSelected_Boolean=" + itemSelected + ", itemEnabled_Boolean=" + itemEnabled + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString();
    }

    /**
     * Clearing the stored listener means a recycled view keeps no reference to this model's
     * listener; the next handlePostBind sets a new one on the TextView.
     */
    @Override
    public final void unbind(Object obj) {
        ((CategoryItemView) obj).setClickListener(null);
    }
}
