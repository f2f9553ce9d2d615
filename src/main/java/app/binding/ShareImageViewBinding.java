/*
 * Groups the share layout's views into one object. The constructor does no lookup or inflation and
 * stores exactly the views it is given, so the caller decides which views fill the fields and
 * whether any of them is null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

import layoutbinding.LayoutBinding;

/**
 * The views of activity_share_image_to_snap_edit, as app.home.ui.ActivityBindingFactory (kind 3) builds them (in no
 * file; written from it). No screen inflates that layout: the share screen draws itself in Compose.
 */
public final class ShareImageViewBinding implements LayoutBinding {
    /**
     * No getRoot is declared here; the root is read through this field.
     */
    public final LinearLayout root;
    public final FrameLayout adView;
    public final ImageView btnClose;
    public final ShapeableImageView imgResult;
    public final EpoxyRecyclerView rvServices;
    public final View statusBar;
    public final View viewDivider;

    public ShareImageViewBinding(LinearLayout root, FrameLayout adView, ImageView btnClose, ShapeableImageView imgResult,
            EpoxyRecyclerView rvServices, View statusBar, View viewDivider) {
        this.root = root;
        this.adView = adView;
        this.btnClose = btnClose;
        this.imgResult = imgResult;
        this.rvServices = rvServices;
        this.statusBar = statusBar;
        this.viewDivider = viewDivider;
    }
}
