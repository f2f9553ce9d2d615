/*
 * Epoxy model that builds an AddPhotoItemView in code and carries a single click listener onto it.
 * The bind methods copy the listener into the view's own field, and handlePostBind then installs
 * that field as the view's OnClickListener. unbind clears the listener when the view is recycled.
 * Equality and hashing only ask whether a listener is set, not which one, so replacing one
 * listener with another does not make Epoxy see the model as changed.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AddPhotoItemViewModel extends EpoxyModel<AddPhotoItemView> implements GeneratedModel<AddPhotoItemView> {
    /**
     * Stays null until clickListener(...) is called. Only whether it is null takes part in equals,
     * hashCode and the diffing bind.
     */
    public View.OnClickListener clickListener = null;

    public final AddPhotoItemViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public final AddPhotoItemViewModel clickListener(View.OnClickListener clickListener) {
        // Lets Epoxy's validation catch a change made to the model after it was added to a
        // controller, before the field is overwritten.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time, so validateStateHasNotChangedSinceAdded can later
        // detect changes made while it is bound.
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(AddPhotoItemView holder) {
        holder.setClickListener(this.clickListener);
    }

    @Override
    public void bind(AddPhotoItemView holder, EpoxyModel<?> previousModel) {
        // With no earlier model of this type to compare against, the listener is set without any
        // check.
        if (!(previousModel instanceof AddPhotoItemViewModel)) {
            holder.setClickListener(this.clickListener);
            return;
        }

        AddPhotoItemViewModel that = (AddPhotoItemViewModel) previousModel;
        // The view is only updated when a listener appears or disappears. A different non-null
        // listener is not set again here, which matches how equals treats the field.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            holder.setClickListener(this.clickListener);
            return;
        }

    }

    @Override
    public void unbind(AddPhotoItemView holder) {
        // Clears the listener so a recycled view keeps no reference to it.
        holder.setClickListener((View.OnClickListener) null);
    }

    @Override
    public View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        View view = new AddPhotoItemView(context, null);
        // Both -2 values are WRAP_CONTENT, so the view sizes itself to its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AddPhotoItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AddPhotoItemViewModel that = (AddPhotoItemViewModel) o;
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking totalSpanCount makes the item fill a whole row in a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(AddPhotoItemView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Bind only stored the listener on the view; it takes effect as a click handler here.
        view.setOnClickListener(view.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, AddPhotoItemView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final int hashCode() {
        // Adds 1 when a listener is set, so hashCode agrees with equals, which compares only
        // null-ness.
        return HashUtils.hash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel<AddPhotoItemView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "AddPhotoItemViewModel_{clickListener_OnClickListener=" + clickListener + "}" + super.toString();
    }
}
