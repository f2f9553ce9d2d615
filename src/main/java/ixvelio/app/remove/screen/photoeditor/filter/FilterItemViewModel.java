/*
 * Epoxy model for one filter option. It creates a FilterItemView in code and on bind copies its
 * item, thumbnail URI, selection and settings flags, and click listener into the view. It then
 * calls updateUi in handlePostBind so the view draws them. The item is required, and addTo throws
 * if it was never set. equals and hashCode cover all five attributes, counting the listener only
 * as present or absent. The two-argument bind uses the same comparisons to push only the
 * attributes that differ from the previously bound model.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import hashing.HashUtils;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItemViewModel extends EpoxyModel<FilterItemView> implements GeneratedModel<FilterItemView> {

    /**
     * Only bit 0 is used; it marks that item() was called, and addTo checks it.
     */
    public final BitSet assignedAttributes = new BitSet(5);

    public FilterItem item;

    public Uri uri = null;

    public boolean itemSelected = false;
    public boolean shouldShowSetting = false;
    public WrappedEpoxyModelClickListener clickListener = null;

    public final FilterItemViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public final FilterItemViewModel item(FilterItem item) {
        this.assignedAttributes.set(0);
        onMutation();
        this.item = item;
        return this;
    }

    /**
     * uri, itemSelected and shouldShowSetting are optional and keep their null or false defaults
     * if never set.
     */
    public final FilterItemViewModel uri(Uri uri) {
        onMutation();
        this.uri = uri;
        return this;
    }

    public final FilterItemViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public final FilterItemViewModel shouldShowSetting(boolean shouldShowSetting) {
        onMutation();
        this.shouldShowSetting = shouldShowSetting;
        return this;
    }

    public final FilterItemViewModel clickListener(OnModelClickListener listener) {
        onMutation();
        this.clickListener = new WrappedEpoxyModelClickListener(listener);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after super.addTo, so a model with no item has already been added when
        // the exception is thrown.
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(FilterItemView filterItemView) {
        filterItemView.setClickListener(this.clickListener);
        filterItemView.setItemSelected(this.itemSelected);
        filterItemView.setUri(this.uri);
        filterItemView.setShouldShowSetting(this.shouldShowSetting);
        filterItemView.setItem(this.item);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(FilterItemView filterItemView, EpoxyModel<?> previouslyBoundModel) {
        // When there is no earlier model of this type, every attribute is copied into the view.
        if (!(previouslyBoundModel instanceof FilterItemViewModel)) {
            filterItemView.setClickListener(this.clickListener);
            filterItemView.setItemSelected(this.itemSelected);
            filterItemView.setUri(this.uri);
            filterItemView.setShouldShowSetting(this.shouldShowSetting);
            filterItemView.setItem(this.item);
        } else {
            FilterItemViewModel previousModel = (FilterItemViewModel) previouslyBoundModel;
            WrappedEpoxyModelClickListener clickListener = this.clickListener;
            // Only a change between null and non-null counts, as in equals.
            if ((clickListener == null) != (previousModel.clickListener == null)) {
                filterItemView.setClickListener(clickListener);
            }
            boolean itemSelected = this.itemSelected;
            if (itemSelected != previousModel.itemSelected) {
                filterItemView.setItemSelected(itemSelected);
            }
            Uri uri = this.uri;
            // Null-safe comparison: the URI is pushed when exactly one side is null, or when both
            // are set and differ.
            if (uri != null ? !uri.equals(previousModel.uri) : previousModel.uri != null) {
                filterItemView.setUri(this.uri);
            }
            boolean shouldShowSetting = this.shouldShowSetting;
            if (shouldShowSetting != previousModel.shouldShowSetting) {
                filterItemView.setShouldShowSetting(shouldShowSetting);
            }
            FilterItem item = this.item;
            FilterItem previousItem = previousModel.item;
            // FilterItem.equals decides whether the view gets the new item.
            if (item != null ? !item.equals(previousItem) : previousItem != null) {
                filterItemView.setItem(this.item);
            }
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        FilterItemView filterItemView = new FilterItemView(context, null);
        // -2 is WRAP_CONTENT; updateUi later sets a fixed width and height from dimensions.
        filterItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return filterItemView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FilterItemViewModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        FilterItemViewModel filterItemViewModel = (FilterItemViewModel) other;
        filterItemViewModel.getClass();
        FilterItem filterItem = this.item;
        if (filterItem == null ? filterItemViewModel.item != null : !filterItem.equals(filterItemViewModel.item)) {
            return false;
        }
        Uri uri = this.uri;
        if (uri == null ? filterItemViewModel.uri != null : !uri.equals(filterItemViewModel.uri)) {
            return false;
        }
        if (this.itemSelected != filterItemViewModel.itemSelected || this.shouldShowSetting != filterItemViewModel.shouldShowSetting) {
            return false;
        }
        return (this.clickListener == null) == (filterItemViewModel.clickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(FilterItemView filterItemView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // updateUi is what makes the bound values visible. It runs after either form of bind, even
        // when the diff bind pushed nothing.
        filterItemView.updateUi();
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(EpoxyViewHolder holder, FilterItemView filterItemView, int i) {
        // Fails if the model was changed after addTo recorded its state.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // The base value comes from HashUtils.hash over the superclass hash. Each attribute is
        // then folded in by adding its hash and multiplying by 31.
        int baseHash = HashUtils.hash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        FilterItem filterItem = this.item;
        int itemHash = (baseHash + (filterItem != null ? filterItem.hashCode() : 0)) * 31;
        Uri uri = this.uri;
        // Booleans and the listener add 1 or 0, so toggling only itemSelected shifts the result by
        // 31 * 31 = 961, modulo int overflow.
        return ((((itemHash + (uri != null ? uri.hashCode() : 0)) * 31 + (this.itemSelected ? 1 : 0)) * 31) + (this.shouldShowSetting ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "FilterItemViewModel_{item_FilterItem=" + this.item + ", uri_Uri=" + this.uri + ", itemSelected_Boolean=" + this.itemSelected + ", shouldShowSetting_Boolean=" + this.shouldShowSetting + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(FilterItemView filterItemView) {
        // Clears only the stored field on the view.
        filterItemView.setClickListener(null);
    }
}
