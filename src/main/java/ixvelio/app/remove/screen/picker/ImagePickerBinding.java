/*
 * Holds the picker layout's views, found once by id when the layout is inflated. Fields are named
 * for their role rather than after their layout ids.
 */
package ixvelio.app.remove.screen.picker;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;
import layoutbinding.LayoutBinding;

/**
 * The picker's views (activity_image_picker): the album title that opens the album panel, the image grid, the album
 * panel with its list, and the frame the banner ad goes in.
 */
public final class ImagePickerBinding implements LayoutBinding {
    public final ConstraintLayout rootView;
    public final ImageView back;
    public final TextView title;
    public final EpoxyRecyclerView images;
    public final ConstraintLayout panel;
    public final EpoxyRecyclerView albums;
    public final FrameLayout frame;

    /**
     * Looks up each view under the root. findViewById yields null for an id the layout lacks, so a
     * field becomes null if that id leaves the layout.
     */
    public ImagePickerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.back = rootView.findViewById(R.id.ivBack);
        this.title = rootView.findViewById(R.id.tvAlbumName);
        this.images = rootView.findViewById(R.id.rvImages);
        this.panel = rootView.findViewById(R.id.layoutAlbum);
        this.albums = rootView.findViewById(R.id.rvAlbums);
        this.frame = rootView.findViewById(R.id.frameAd);
    }

    public static ImagePickerBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, and the result is cast to ConstraintLayout, which throws if
        // the layout's root becomes another type.
        return new ImagePickerBinding((ConstraintLayout) inflater.inflate(R.layout.activity_image_picker, null, false));
    }
}
