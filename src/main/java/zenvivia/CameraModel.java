/*
 * Epoxy model for a camera tile whose only state is a click listener, set on the root view of its
 * holder. Both bind overloads cast to CameraHolder and do the same work. The pre- and post-bind
 * checks require the model to stay unchanged after being added. Equality tracks only whether a
 * listener exists.
 */
package zenvivia;

import android.view.View;
import android.view.ViewParent;

import hashing.HashUtils;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class CameraModel extends EpoxyModelWithHolder implements GeneratedModel {

    /**
     * May be null, which leaves the tile with no click handler.
     */
    public View.OnClickListener clickListener;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(EpoxyHolder boundHolder) {
        CameraHolder holder = (CameraHolder) boundHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        View root = holder.root;
        // root stays null until CameraHolder.bindView runs; binding before that throws an
        // uninitialized-property exception.
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }

        root.setOnClickListener(this.clickListener);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new CameraHolder();
    }

    /**
     * Same body as the EpoxyHolder overload; any change must be made in both.
     */
    @Override
    public final void bind(Object boundHolder) {
        CameraHolder holder = (CameraHolder) boundHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        View root = holder.root;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }

        root.setOnClickListener(this.clickListener);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.view_camera;
    }

    /**
     * Listeners compare by presence, not identity, so swapping one non-null listener for another
     * leaves the models equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CameraModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            CameraModel that = (CameraModel) other;
            if ((this.clickListener == null) != (that.clickListener == null)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * The listener adds 1 when set, so with an adjusted base hash h the result is h + 1 with a
     * listener and h without.
     */
    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = HashUtils.hash(result, 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = result + (this.clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "CameraEpoxyModel_{clickListener=" + this.clickListener + '}' + super.toString();
    }

    /**
     * Epoxy throws with this message if bind altered the model's hashed state.
     */
    @Override
    public final void handlePostBind(Object holder, int position) {
        CameraHolder cameraHolder = (CameraHolder) holder;
        String message = "The model was changed during the bind call.";
        this.validateStateHasNotChangedSinceAdded(message, position);
    }

    /**
     * Before bind: flags changes made after addTo.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        CameraHolder cameraHolder = (CameraHolder) holder;
        String message = "The model was changed between being added to the controller and being bound.";
        this.validateStateHasNotChangedSinceAdded(message, position);
    }

    /**
     * Returns this for chaining.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(Object holder) {
        CameraHolder cameraHolder = (CameraHolder) holder;
    }
}
