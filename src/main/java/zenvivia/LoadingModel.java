/*
 * Epoxy model for a stateless loading row, using the loading layout and an empty holder. Because
 * it has no fields, its equality and hash come from the base model alone. The bind checks still
 * run Epoxy's unchanged-since-added validation.
 */
package zenvivia;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

public final class LoadingModel extends EpoxyModelWithHolder implements GeneratedModel {
    public LoadingModel() {
    }

    /**
     * Registers for Epoxy's debug validation after the base add.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new LoadingHolder();
    }

    /**
     * With no fields of its own, any two loading models are equal whenever the base comparison
     * says so.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LoadingModel)) {
            return false;
        } else {
            return super.equals(other);
        }
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.loading_layout;
    }

    /**
     * Each of the four zero slots multiplies by 31, so a base hash of 2 gives 2 * 923521 =
     * 1847042; larger bases wrap on int overflow.
     */
    @Override
    public final int hashCode() {
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "LoadingEpoxyModel_{}" + super.toString();
    }

    /**
     * With no state of its own to change, the check only sees base-model changes made during bind.
     */
    @Override
    public final void handlePostBind(Object holder, int position) {
        LoadingHolder loadingHolder = (LoadingHolder) holder;
        String message = "The model was changed during the bind call.";
        this.validateStateHasNotChangedSinceAdded(message, position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        LoadingHolder loadingHolder = (LoadingHolder) holder;
        String message = "The model was changed between being added to the controller and being bound.";
        this.validateStateHasNotChangedSinceAdded(message, position);
    }

    @Override
    public final void unbind(Object holder) {
        LoadingHolder loadingHolder = (LoadingHolder) holder;
    }
}
