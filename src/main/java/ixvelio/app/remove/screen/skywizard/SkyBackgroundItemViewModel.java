/*
 * Epoxy model that carries a photo background, the selected and loading flags and a click listener
 * for one SkyBackgroundItemView. buildView creates the card in code. bind copies the values into
 * the view, or only the changed ones when it is given a previous model of this type, and
 * handlePostBind then calls updateUi so the view redraws once. equals and hashCode cover the same
 * values and count the listener only as present or absent.
 */
package ixvelio.app.remove.screen.skywizard;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import ixvelio.app.remove.data.PhotoBackground;

public final class SkyBackgroundItemViewModel extends EpoxyModel implements GeneratedModel {
    /**
     * addTo rejects the model unless bit 0, which marks an assigned photo background, is set; the
     * other bits are not read here.
     */
    public final BitSet assignedFlags = new BitSet(4);
    public PhotoBackground photoBackground = null;
    public boolean itemSelected = false;
    public boolean loading = false;
    public WrappedEpoxyModelClickListener clickListener = null;

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        // The check comes after the add, so the controller's model build fails with this message
        // when no photo background was assigned.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setPhotoBackground");
        }
    }

    /**
     * Sets only fields on the view; the updateUi call in handlePostBind makes them visible.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        SkyBackgroundItemView skyBackgroundItemView = (SkyBackgroundItemView) obj;
        skyBackgroundItemView.setClickListener(this.clickListener);
        skyBackgroundItemView.setLoading(this.loading);
        skyBackgroundItemView.setItemSelected(this.itemSelected);
        skyBackgroundItemView.setPhotoBackground(this.photoBackground);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel previousModel) {
        SkyBackgroundItemView skyBackgroundItemView = (SkyBackgroundItemView) obj;
        if (!(previousModel instanceof SkyBackgroundItemViewModel)) {
            skyBackgroundItemView.setClickListener(this.clickListener);
            skyBackgroundItemView.setLoading(this.loading);
            skyBackgroundItemView.setItemSelected(this.itemSelected);
            skyBackgroundItemView.setPhotoBackground(this.photoBackground);
        } else {
            SkyBackgroundItemViewModel previous = (SkyBackgroundItemViewModel) previousModel;
            WrappedEpoxyModelClickListener clickListener2 = this.clickListener;
            // Listeners are compared only by whether they are null, the same rule equals uses, so
            // replacing one non-null listener with another does not reach the view here.
            if ((clickListener2 == null) != (previous.clickListener == null)) {
                skyBackgroundItemView.setClickListener(clickListener2);
            }
            boolean loading2 = this.loading;
            if (loading2 != previous.loading) {
                skyBackgroundItemView.setLoading(loading2);
            }
            boolean itemSelected2 = this.itemSelected;
            if (itemSelected2 != previous.itemSelected) {
                skyBackgroundItemView.setItemSelected(itemSelected2);
            }
            PhotoBackground photoBackground2 = this.photoBackground;
            PhotoBackground previousPhotoBackground = previous.photoBackground;
            // Null-safe comparison: the view is updated when exactly one side is null or the two
            // backgrounds are unequal.
            if (photoBackground2 != null ? !photoBackground2.equals(previousPhotoBackground) : previousPhotoBackground != null) {
                skyBackgroundItemView.setPhotoBackground(this.photoBackground);
            }
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        SkyBackgroundItemView skyBackgroundItemView = new SkyBackgroundItemView(viewGroup.getContext(), null);
        // -2 is WRAP_CONTENT for both width and height, so the card takes the size of its content.
        skyBackgroundItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return skyBackgroundItemView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The base model's own comparison must pass before the fields are compared.
        if (!(obj instanceof SkyBackgroundItemViewModel) || !super.equals(obj)) {
            return false;
        }
        SkyBackgroundItemViewModel skyBackgroundItemViewModel = (SkyBackgroundItemViewModel) obj;
        skyBackgroundItemViewModel.getClass();
        PhotoBackground photoBackground2 = this.photoBackground;
        if (photoBackground2 == null ? skyBackgroundItemViewModel.photoBackground != null : !photoBackground2.equals(skyBackgroundItemViewModel.photoBackground)) {
            return false;
        }
        return this.itemSelected == skyBackgroundItemViewModel.itemSelected && this.loading == skyBackgroundItemViewModel.loading && (this.clickListener == null) == (skyBackgroundItemViewModel.clickListener == null);
    }

    /**
     * Throws because this model's view is created in buildView and not inflated from a layout.
     */
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the total span count it is given, so each card fills a whole row in a grid.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    /**
     * Validation runs before updateUi, so a model changed during bind is reported before anything
     * is drawn from it.
     */
    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Object obj, int i) {
        SkyBackgroundItemView skyBackgroundItemView = (SkyBackgroundItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        skyBackgroundItemView.updateUi();
    }

    /**
     * Only validates; the view is not touched before bind.
     */
    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        SkyBackgroundItemView skyBackgroundItemView = (SkyBackgroundItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // With base hash h and background hash p, for a card that is selected, not loading and has
        // a listener, the result is ((h·31^5 + p)·31 + 1)·31·31 + 1, wrapping on int overflow; the
        // four zero terms only multiply.
        int d = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        PhotoBackground photoBackground2 = this.photoBackground;
        return (((((d + (photoBackground2 != null ? photoBackground2.hashCode() : 0)) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.loading ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j) {
        super.id(j);
        // Returns this model so calls can be chained.
        return this;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SkyBackgroundItemViewModel_{photoBackground_PhotoBackground=");
        sb.append(this.photoBackground);
        sb.append(", itemSelected_Boolean=");
        sb.append(this.itemSelected);
        sb.append(", loading_Boolean=");
        sb.append(this.loading);
        sb.append(", clickListener_OnClickListener=");
        sb.append(this.clickListener);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Clears only the stored listener; the listener actually set on the view changes at the next
     * updateUi.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        ((SkyBackgroundItemView) obj).setClickListener(null);
    }
}
