/*
 * Epoxy model for the tile shown when there are no images, wiring its click listener to the
 * add-photo layout. Both bind overloads cast to EmptyImageHolder and attach the same listener. The
 * pre- and post-bind checks demand that the model stay unchanged once added. Equality looks only
 * at whether a listener is set.
 */
package zenvivia;

import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashUtils;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyImageModel extends EpoxyModelWithHolder implements GeneratedModel {

    /**
     * Null removes any click handler from the add-photo view.
     */
    public View.OnClickListener clickListener;

    public EmptyImageModel() {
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
    public final void bind(EpoxyHolder boundHolder) {
        EmptyImageHolder holder = (EmptyImageHolder) boundHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast to LinearLayout must match the view type in the layout, or binding throws
        // ClassCastException.
        LinearLayout addPhotoView = (LinearLayout) holder.addPhotoView.getValue(holder, EmptyImageHolder.properties[0]);
        addPhotoView.setOnClickListener(this.clickListener);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new EmptyImageHolder();
    }

    /**
     * Duplicate of the EpoxyHolder overload; keep the two in step.
     */
    @Override
    public final void bind(Object boundHolder) {
        EmptyImageHolder holder = (EmptyImageHolder) boundHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        LinearLayout addPhotoView = (LinearLayout) holder.addPhotoView.getValue(holder, EmptyImageHolder.properties[0]);
        addPhotoView.setOnClickListener(this.clickListener);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.view_empty_image_layout;
    }

    /**
     * Beyond what the base comparison checks, two models differ only when one has a listener and
     * the other has none.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EmptyImageModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            EmptyImageModel that = (EmptyImageModel) other;
            return (this.clickListener == null) == (that.clickListener == null);
        }
    }

    /**
     * Adds 1 when a listener is set, matching the presence-only rule in equals.
     */
    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = HashUtils.hash(result, 31, 0, 31, 0, 31, 0, 31, 0, 31);
        return result + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "EmptyImageEpoxyModel_{clickListener=" + this.clickListener + '}' + super.toString();
    }

    /**
     * Epoxy raises this message if bind changed the model's hashed state.
     */
    @Override
    public final void handlePostBind(Object holder, int position) {
        EmptyImageHolder emptyImageHolder = (EmptyImageHolder) holder;
        String message = "The model was changed during the bind call.";
        this.validateStateHasNotChangedSinceAdded(message, position);
    }

    /**
     * Checks for changes made between addTo and this bind.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        EmptyImageHolder emptyImageHolder = (EmptyImageHolder) holder;
        String message = "The model was changed between being added to the controller and being bound.";
        this.validateStateHasNotChangedSinceAdded(message, position);
    }

    @Override
    public final void unbind(Object holder) {
        EmptyImageHolder emptyImageHolder = (EmptyImageHolder) holder;
    }

    /**
     * Returns this so calls can chain.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

}
