/*
 * Epoxy model that places one TextItemView in a full-width row. The controller sets a style with
 * item and optionally a click listener, then adds the model; bind copies both onto the view, and
 * handlePostBind applies the style to the label and attaches the listener. The style is required,
 * and equality and hashing use it plus only whether a click listener exists, so swapping one
 * listener for another does not count as a change.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import styling.TextStylingKt;

import java.util.BitSet;

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;

public final class TextItemViewModel extends EpoxyModel<TextItemView> implements GeneratedModel<TextItemView> {

    /**
     * Bit 0 records whether item was set; addTo checks it. Bit 1 is never used.
     */
    public final BitSet requiredFields = new BitSet(2);
    public TextStyleBuilder item;
    public WrappedEpoxyModelClickListener clickListener = null;

    /** Sets the style (required; addTo checks it). */
    public TextItemViewModel item(TextStyleBuilder item) {
        requiredFields.set(0);
        // onMutation must run before the field changes so Epoxy can detect edits made after the
        // model was added.
        onMutation();
        this.item = item;
        return this;
    }

    /** Sets the click listener, wrapped so that it gets the model, the view and the position. */
    public TextItemViewModel onItemClicked(OnModelClickListener<TextItemViewModel, TextItemView> listener) {
        onMutation();
        // A null listener stays null, so the view gets no click handling.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener(listener);
        return this;
    }

    @Override
    public TextItemViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void bind(TextItemView object) {
        object.setClickListener(clickListener);
        object.setItem(item);
    }

    @Override
    public void bind(TextItemView object, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof TextItemViewModel)) {
            object.setClickListener(clickListener);
            object.setItem(item);
            return;
        }

        TextItemViewModel that = (TextItemViewModel) previousModel;
        // Only a change between set and unset replaces the listener; a different non-null listener
        // leaves the old one on the view.
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClickListener(clickListener);
        }
        // Null-aware equality: for example, null and null counts as unchanged, while null and a
        // style counts as changed.
        if ((item != null) ? !item.equals(that.item) : that.item != null) {
            object.setItem(item);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base class adds the model first; the required-field check runs afterwards.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        TextItemView v = new TextItemView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, TextItemView object, final int position) {
        // Epoxy throws if the model was mutated after being added and before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(TextItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        TextView label = object.binding.label;
        // The style is applied after bind, through getItem, so it throws if bind never set a
        // style.
        TextStylingKt.applyTextStyle(label, object.getItem());
        object.setOnClickListener(object.clickListener);
    }

    @Override
    public void unbind(TextItemView object) {
        // Clears only the stored listener field, not the one already attached to the view.
        object.setClickListener(null);
    }

    @Override
    public int getDefaultLayout() {
        // Because buildView creates the view, there is no layout resource, so this always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public EpoxyModel<TextItemView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextItemViewModel)) return false;
        if (!super.equals(o)) return false;

        TextItemViewModel that = (TextItemViewModel) o;

        if (item != null ? !item.equals(that.item) : that.item != null)
            return false;
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 five times before adding fields. For example, base hash 1, item hash 0
        // and a listener present give 28629151, then 31 * 28629151 + 1 = 887503682; larger values
        // wrap in int arithmetic.
        int result = super.hashCode() * 31 * 31 * 31 * 31 * 31;
        result = result + (item != null ? item.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TextItemViewModel_{" +
                "item_TextStyleBuilder=" + item +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public int getViewType() {
        // Returns 0 for every instance.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes every column, so each preview fills a whole row in a grid.
        return totalSpanCount;
    }
}
