/*
 * Epoxy model for a Space8dpView spacer that has no properties of its own. Binding and unbinding
 * change nothing, equality and hashing rest only on the Epoxy base state, and the spacer spans
 * every column of a grid.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class Space8dpViewModel extends EpoxyModel implements GeneratedModel {
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void bind(Object obj) {
    }

    @Override
    public void bind(Object obj, EpoxyModel previousModel) {
        // The model carries no fields, so there is nothing to diff and no view change for a
        // previous model of any type.
        if (previousModel instanceof Space8dpViewModel) {
        }
    }

    @Override
    public View buildView(ViewGroup group) {
        View view = new Space8dpView(group.getContext());
        // WRAP_CONTENT both ways (-2), so the spacer's size comes from the inflated space_8dp
        // layout.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Space8dpViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // With no fields beyond the base, passing super.equals is enough for equality.
        return true;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count that Epoxy passes first, so the spacer takes a full row.
        return i;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public int hashCode() {
        // The four zero terms add nothing, so the result depends only on super.hashCode(): for a
        // base hash h it is h times 31 to the fourth power, wrapping on int overflow.
        return (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    public String toString() {
        return "Space8dpModel_{}" + super.toString();
    }

    /**
     * The cast throws if any view other than a Space8dpView arrives; otherwise nothing happens.
     */
    @Override
    public void unbind(Object obj) {
        ((Space8dpView) obj).getClass();
    }
}
