/*
 * Epoxy model that places one background photo tile, a PhotoItemView built in code, into an Epoxy
 * list. Its chained setters record values and call onMutation, and addTo refuses the model unless
 * photoUrl, thumbnailUrl and photoType were set. bind copies values onto the view; when a previous
 * model exists, it pushes only the fields that changed. handlePostBind then does the visible work:
 * it enqueues a Coil load of the thumbnail, shows or hides the two selection overlays and installs
 * the click listener. equals and hashCode use the same fields, counting the click listener only by
 * whether it is null.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import hashing.HashUtils;
import coil.Coil;
import coil.ImageLoader;
import app.binding.PhotoItemViewBinding;
import coil.request.ImageRequest;

public final class PhotoItemViewModel extends EpoxyModel implements GeneratedModel {
    public String photoUrl;
    public String thumbnailUrl;
    public BackgroundPhoto photoType;
    /**
     * Bits 0, 1 and 2 mark photoUrl, thumbnailUrl and photoType as assigned; itemSelected and
     * clickListener are optional and set no bit.
     */
    public final BitSet assignedFlags = new BitSet(5);
    public boolean itemSelected = false;
    public WrappedEpoxyModelClickListener clickListener = null;

    public final PhotoItemViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public final PhotoItemViewModel photoUrl(String photoUrl) {
        // The bit is set even when the value is null, so addTo accepts an explicit null.
        assignedFlags.set(0);
        // Called before the write so Epoxy can check that the model is not being changed after it
        // was added to a controller.
        onMutation();
        this.photoUrl = photoUrl;
        return this;
    }

    public final String photoUrl() {
        return photoUrl;
    }

    public final PhotoItemViewModel thumbnailUrl(String thumbnailUrl) {
        assignedFlags.set(1);
        onMutation();
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    public final PhotoItemViewModel photoType(BackgroundPhoto photoType) {
        assignedFlags.set(2);
        onMutation();
        this.photoType = photoType;
        return this;
    }

    public final BackgroundPhoto photoType() {
        return photoType;
    }

    public final PhotoItemViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    /** Epoxy's OnModelClickListener as a function: this model's raw EpoxyModel type is outside that interface's bound. */
    public final PhotoItemViewModel clickListener(Function4<PhotoItemViewModel, PhotoItemView, View, Integer, Unit> clickListener) {
        onMutation();
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener((OnModelClickListener) (model, view, clicked, position)
                -> clickListener.invoke((PhotoItemViewModel) model, (PhotoItemView) view, clicked, position));
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The checks run after the model has been handed to the controller. A missing photoUrl,
        // thumbnailUrl or photoType throws IllegalStateException, naming the first missing one in
        // that order.
        BitSet bitSet = this.assignedFlags;
        if (!bitSet.get(0)) {
            throw new IllegalStateException("A value is required for setPhotoUrl");
        }
        if (!bitSet.get(1)) {
            throw new IllegalStateException("A value is required for setThumbnailUrl");
        }
        if (!bitSet.get(2)) {
            throw new IllegalStateException("A value is required for setPhotoType");
        }
    }

    @Override
    public void bind(Object obj) {
        PhotoItemView photoItemView = (PhotoItemView) obj;
        photoItemView.setPhotoUrl(this.photoUrl);
        photoItemView.setThumbnailUrl(this.thumbnailUrl);
        photoItemView.setClickListener(this.clickListener);
        photoItemView.setItemSelected(this.itemSelected);
        photoItemView.setPhotoType(this.photoType);
    }

    @Override
    public void bind(Object obj, EpoxyModel previousModel) {
        PhotoItemView photoItemView = (PhotoItemView) obj;
        // With no previous PhotoItemViewModel to compare against, every field is pushed, as in the
        // one-argument bind.
        if (!(previousModel instanceof PhotoItemViewModel)) {
            photoItemView.setPhotoUrl(this.photoUrl);
            photoItemView.setThumbnailUrl(this.thumbnailUrl);
            photoItemView.setClickListener(this.clickListener);
            photoItemView.setItemSelected(this.itemSelected);
            photoItemView.setPhotoType(this.photoType);
            return;
        }
        PhotoItemViewModel photoItemViewModel = (PhotoItemViewModel) previousModel;
        String url = this.photoUrl;
        // A field is re-set when exactly one side is null, or when both are non-null and unequal;
        // two nulls count as unchanged.
        if (url == null ? photoItemViewModel.photoUrl != null : !url.equals(photoItemViewModel.photoUrl)) {
            photoItemView.setPhotoUrl(this.photoUrl);
        }
        String thumbnail = this.thumbnailUrl;
        if (thumbnail == null ? photoItemViewModel.thumbnailUrl != null : !thumbnail.equals(photoItemViewModel.thumbnailUrl)) {
            photoItemView.setThumbnailUrl(this.thumbnailUrl);
        }
        WrappedEpoxyModelClickListener listener = this.clickListener;
        // Listeners are compared only by whether each is null, the same rule equals and hashCode
        // use.
        if ((listener == null) != (photoItemViewModel.clickListener == null)) {
            photoItemView.setClickListener(listener);
        }
        boolean selected = this.itemSelected;
        if (selected != photoItemViewModel.itemSelected) {
            photoItemView.setItemSelected(selected);
        }
        BackgroundPhoto backgroundPhoto = this.photoType;
        BackgroundPhoto backgroundPhoto2 = photoItemViewModel.photoType;
        // Returns early when both photoTypes are null or equal; any other case re-sets the view's
        // photoType.
        if (backgroundPhoto != null) {
            if (backgroundPhoto.equals(backgroundPhoto2)) {
                return;
            }
        } else if (backgroundPhoto2 == null) {
            return;
        }
        photoItemView.setPhotoType(this.photoType);
    }

    @Override
    public View buildView(ViewGroup group) {
        Context context = group.getContext();
        View view = new PhotoItemView(context, null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the tile sizes
        // to its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PhotoItemViewModel)) {
            return false;
        }
        // super.equals compares the Epoxy base fields before the photo fields are checked.
        if (!super.equals(o)) {
            return false;
        }
        PhotoItemViewModel other = (PhotoItemViewModel) o;
        String url = this.photoUrl;
        if (url != null ? !url.equals(other.photoUrl) : other.photoUrl != null) {
            return false;
        }
        String thumbnail = this.thumbnailUrl;
        if (thumbnail != null ? !thumbnail.equals(other.thumbnailUrl) : other.thumbnailUrl != null) {
            return false;
        }
        BackgroundPhoto backgroundPhoto = this.photoType;
        if (backgroundPhoto != null ? !backgroundPhoto.equals(other.photoType) : other.photoType != null) {
            return false;
        }
        if (this.itemSelected != other.itemSelected) {
            return false;
        }
        return (this.clickListener == null) == (other.clickListener == null);
    }

    @Override
    public int getDefaultLayout() {
        // Views come from buildView, so no layout resource exists and asking for one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Epoxy passes the total span count first, so returning it makes each tile span a full row
        // in a grid.
        return i;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        PhotoItemView photoItemView = (PhotoItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        PhotoItemViewBinding binding = photoItemView.binding;
        ShapeableImageView shapeableImageView = binding.imageView;
        // getThumbnailUrl throws if the view's URL is unset, so a model whose thumbnailUrl is null
        // fails here once bind has copied that null.
        String thumbnailUrl = photoItemView.getThumbnailUrl();
        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
        requestBuilder.data(thumbnailUrl);
        requestBuilder.target(shapeableImageView);
        // enqueue is asynchronous: the image appears once Coil finishes loading, after this method
        // has returned.
        imageLoader.enqueue(requestBuilder.build());
        View view = binding.selectedBg1;
        // Both selection overlays follow itemSelected.
        view.setVisibility(photoItemView.itemSelected ? View.VISIBLE : View.GONE);
        View view2 = binding.selectedBg2;
        view2.setVisibility(!photoItemView.itemSelected ? View.GONE : View.VISIBLE);
        // The listener comes from the view's stored field, so one that bind left unchanged is
        // installed again here.
        photoItemView.setOnClickListener(photoItemView.clickListener);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        PhotoItemView photoItemView = (PhotoItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public int hashCode() {
        // Starting from the value HashUtils.hash returns, the fields are folded in with multiplier
        // 31 in the order photoUrl, thumbnailUrl, photoType, itemSelected, clickListener presence.
        // A selected tile adds 1 before the last multiply, and a non-null listener adds 1 at the
        // very end.
        int base = HashUtils.hash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String url = this.photoUrl;
        int iHashCode2 = (base + (url != null ? url.hashCode() : 0)) * 31;
        String thumbnail = this.thumbnailUrl;
        int iHashCode3 = (iHashCode2 + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31;
        BackgroundPhoto backgroundPhoto = this.photoType;
        return ((iHashCode3 + (backgroundPhoto != null ? backgroundPhoto.hashCode() : 0)) * 31 + (this.itemSelected ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public String toString() {
        return "PhotoItemViewModel_{photoUrl_String=" + this.photoUrl + ", thumbnailUrl_String=" + this.thumbnailUrl + ", photoType_Photo=" + this.photoType + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Clears the view's stored listener field when Epoxy unbinds the view.
     */
    @Override
    public void unbind(Object obj) {
        ((PhotoItemView) obj).setClickListener(null);
    }
}
