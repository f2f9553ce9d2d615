/*
 * Epoxy model that shows one Album as a row: bind writes the title and count, sets the click
 * listener on the root, and queues a rounded thumbnail load with Coil. album must be set before
 * the model is bound. The model must not change after it is added to a controller, and the pre-
 * and post-bind checks enforce this. Equality and hash use the album and only whether a listener
 * is set.
 */
package zenvivia;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import gallery.Album;

import hashing.HashUtils;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.RoundedCornersTransformation;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class AlbumModel extends EpoxyModelWithHolder implements GeneratedModel {

    /**
     * Required: bind throws an uninitialized-property exception if this is still null.
     */
    public Album album;

    /**
     * May be null; null clears any click handler on the root view.
     */
    public View.OnClickListener listener;

    public AlbumModel() {
    }

    /**
     * Adds through the base class, then registers for Epoxy's debug validation.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Both untyped bind overloads cast and forward to the typed bind, so a holder of another class
     * fails with ClassCastException.
     */
    @Override
    public final void bind(EpoxyHolder holder) {
        bind((AlbumHolder) holder);
    }

    @Override
    public final EpoxyHolder createNewHolder(ViewParent parent) {
        return new AlbumHolder();
    }

    @Override
    public final void bind(Object holder) {
        bind((AlbumHolder) holder);
    }

    public final void bind(AlbumHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView titleView = (TextView) holder.title.getValue(holder, AlbumHolder.properties[0]);
        Album album = this.album;
        if (album == null) {
            Intrinsics.throwUninitializedPropertyAccessException("album");
        }

        titleView.setText(album.title);
        TextView countView = (TextView) holder.count.getValue(holder, AlbumHolder.properties[2]);
        album = this.album;
        if (album == null) {
            Intrinsics.throwUninitializedPropertyAccessException("album");
        }

        // The count is shown as decimal text, e.g. 12 becomes "12".
        countView.setText(String.valueOf(album.count));
        ConstraintLayout rootView = (ConstraintLayout) holder.root.getValue(holder, AlbumHolder.properties[3]);
        rootView.setOnClickListener(this.listener);
        ImageView thumbnailView = (ImageView) holder.thumbnail.getValue(holder, AlbumHolder.properties[1]);
        album = this.album;
        if (album == null) {
            Intrinsics.throwUninitializedPropertyAccessException("album");
        }

        // The thumbnail loads asynchronously through the context's shared Coil loader; the
        // placeholder shows until the image arrives, and a 100 px corner radius rounds it.
        ImageLoader imageLoader = Coil.imageLoader(thumbnailView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(thumbnailView.getContext());
        builder.data(album.thumbnail);
        builder.target(thumbnailView);
        builder.transformations(new RoundedCornersTransformation(100));
        builder.placeholder(R.drawable.ic_image_place_holder);
        imageLoader.enqueue(builder.build());
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.view_album_layout;
    }

    /**
     * Listener equality is by presence only, so two models with the same album and different
     * non-null listeners compare equal, and changing only the listener does not count as a change.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AlbumModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            AlbumModel that = (AlbumModel) other;
            Album album = this.album;
            if (album != null ? !album.equals(that.album) : that.album != null) {
                return false;
            } else if ((this.listener == null) != (that.listener == null)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Mirrors equals: the album hash is added, then after multiplying by 31 the listener adds 1 if
     * set and 0 if not.
     */
    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = HashUtils.hash(result, 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Album album = this.album;
        result = (result + (album != null ? album.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder("AlbumEpoxyModel_{album=");
        result.append(this.album).append(", listener=").append(this.listener);
        result.append('}');
        return result.toString() + super.toString();
    }

    /**
     * Runs after bind; Epoxy's validateStateHasNotChangedSinceAdded reports this message if the
     * model's state differs from when it was added, e.g. album reassigned inside bind.
     */
    @Override
    public final void handlePostBind(Object holder, int position) {
        AlbumHolder albumHolder = (AlbumHolder) holder;
        String message = "The model was changed during the bind call.";
        this.validateStateHasNotChangedSinceAdded(message, position);
    }

    /**
     * Same check before bind, catching changes made between addTo and binding.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        AlbumHolder albumHolder = (AlbumHolder) holder;
        String message = "The model was changed between being added to the controller and being bound.";
        this.validateStateHasNotChangedSinceAdded(message, position);
    }

    @Override
    public final void unbind(Object holder) {
        AlbumHolder albumHolder = (AlbumHolder) holder;
    }

    /**
     * Returns this so id can be chained while building models.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
}
