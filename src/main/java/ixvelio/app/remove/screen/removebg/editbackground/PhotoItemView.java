/*
 * A card view that inflates the photo_item_view layout into itself and holds one background
 * photo's URLs, category, selection flag and click listener. Its setters only store values.
 * PhotoItemViewModel's bind copies model fields in, and its handlePostBind reads them back to load
 * the thumbnail, show the selection overlays and attach the listener.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.PhotoItemViewBinding;
import ixvelio.app.remove.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class PhotoItemView extends CardView {

    public String photoUrl;
    public String thumbnailUrl;
    public BackgroundPhoto photoType;
    public boolean itemSelected;
    public View.OnClickListener clickListener;
    public final PhotoItemViewBinding binding;

    public PhotoItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.photo_item_view, this);
        // i tracks which view ID is being looked up, so the exception below names the first child
        // that is missing.
        int i = R.id.image_view;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (shapeableImageView != null) {
            i = R.id.selected_bg1;
            View viewF = ViewBindings.findChildViewById(this, R.id.selected_bg1);
            if (viewF != null) {
                i = R.id.selected_bg2;
                View viewF2 = ViewBindings.findChildViewById(this, R.id.selected_bg2);
                if (viewF2 != null) {
                    // Reached only when all three children exist; every other path ends in the
                    // exception.
                    this.binding = new PhotoItemViewBinding(this, shapeableImageView, viewF, viewF2);
                    // Elevation and corner radius come from dimension resources, converted to
                    // whole pixels.
                    setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                    setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final BackgroundPhoto getPhotoType() {
        // photoType, photoUrl and thumbnailUrl have no default. Reading one before its setter has
        // run throws UninitializedPropertyAccessException, and a null passed to a setter counts as
        // unset too.
        BackgroundPhoto photoType = this.photoType;
        if (photoType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoType");
            throw null;
        }
        return photoType;
    }

    public final String getPhotoUrl() {
        String photoUrl = this.photoUrl;
        if (photoUrl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoUrl");
            throw null;
        }
        return photoUrl;
    }

    public final String getThumbnailUrl() {
        String thumbnailUrl = this.thumbnailUrl;
        if (thumbnailUrl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("thumbnailUrl");
            throw null;
        }
        return thumbnailUrl;
    }

    /**
     * Stores the listener only; PhotoItemViewModel's handlePostBind is what installs it with
     * setOnClickListener.
     */
    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * Changes no view by itself; the overlays follow this flag when PhotoItemViewModel's
     * handlePostBind runs.
     */
    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }

    public final void setPhotoType(BackgroundPhoto photoType) {
        this.photoType = photoType;
    }

    public final void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
