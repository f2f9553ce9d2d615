/*
 * Epoxy model for the none option. It builds a FilterItemNoneView in code and hands it a wrapped
 * click listener on bind; on post-bind it sizes the view from dimensions and attaches that
 * listener. Its only attribute is the click listener, and equality, hashing and the bind diff look
 * only at whether that listener is null. The pre- and post-bind hooks check that the model was not
 * changed after it was added to the controller.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItemNoneViewModel extends EpoxyModel<FilterItemNoneView> implements GeneratedModel<FilterItemNoneView> {
    /**
     * Wrapped so the OnModelClickListener receives the model, parent view, clicked view and
     * position, as FilterItemClickCallback.onClick expects.
     */
    public WrappedEpoxyModelClickListener clickListener = null;

    public final FilterItemNoneViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public final FilterItemNoneViewModel clickListener(OnModelClickListener listener) {
        // onMutation runs before the change so Epoxy can reject edits to a model already added to
        // a controller.
        onMutation();
        this.clickListener = new WrappedEpoxyModelClickListener(listener);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation records the model's state for the later
        // validateStateHasNotChangedSinceAdded checks to compare against.
        addWithDebugValidation(controller);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(FilterItemNoneView filterItemNoneView) {
        filterItemNoneView.setClickListener(this.clickListener);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(FilterItemNoneView filterItemNoneView, EpoxyModel<?> previouslyBoundModel) {
        // If the previous model is of another type, the listener is always set. Otherwise it is
        // set only when exactly one of the two listeners is null, so two different non-null
        // listeners leave the earlier one stored in the view.
        if (!(previouslyBoundModel instanceof FilterItemNoneViewModel)) {
            filterItemNoneView.setClickListener(this.clickListener);
        } else {
            FilterItemNoneViewModel previousModel = (FilterItemNoneViewModel) previouslyBoundModel;
            WrappedEpoxyModelClickListener clickListener = this.clickListener;
            if ((clickListener == null) != (previousModel.clickListener == null)) {
                filterItemNoneView.setClickListener(clickListener);
            }
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        FilterItemNoneView filterItemNoneView = new FilterItemNoneView(context, null);
        // -2 is WRAP_CONTENT for both sides; handlePostBind then replaces width and height with
        // fixed dimensions.
        filterItemNoneView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return filterItemNoneView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FilterItemNoneViewModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        FilterItemNoneViewModel filterItemNoneViewModel = (FilterItemNoneViewModel) other;
        filterItemNoneViewModel.getClass();
        // Listeners are compared only by whether they are null, matching hashCode.
        return (this.clickListener == null) == (filterItemNoneViewModel.clickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout id to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the item take a whole row in a grid.
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(FilterItemNoneView filterItemNoneView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        ViewGroup.LayoutParams layoutParams = filterItemNoneView.getLayoutParams();
        // Needs the layout params set in buildView. They are changed in place, not reapplied with
        // setLayoutParams.
        layoutParams.width = filterItemNoneView.getResources().getDimensionPixelSize(R.dimen.editor_filter_option_width);
        layoutParams.height = filterItemNoneView.getResources().getDimensionPixelSize(R.dimen.editor_filter_option_height);
        // Reads the listener that bind stored on the view, so this must run after bind.
        filterItemNoneView.setOnClickListener(filterItemNoneView.clickListener);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(EpoxyViewHolder holder, FilterItemNoneView filterItemNoneView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // For example, a superclass hash of 1 with a listener set gives 31^5 + 1 = 28629152.
        return super.hashCode() * 31 * 31 * 31 * 31 * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "FilterItemNoneViewModel_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(FilterItemNoneView filterItemNoneView) {
        // Clears only the stored field; the OnClickListener that handlePostBind set on the view
        // stays in place.
        filterItemNoneView.setClickListener(null);
    }
}
