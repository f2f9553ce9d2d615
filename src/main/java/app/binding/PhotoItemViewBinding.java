/*
 * Holds the thumbnail and the two selection rings of a photo item together with the view that
 * getRoot returns; the constructor only stores what the caller found, so nothing here checks the
 * views for null or type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of photo_item_view, merged into a PhotoItemView (the root): the thumbnail and the two
 * rings shown when it is selected. (Missing from the tree; written from PhotoItemView and its model.)
 */
public final class PhotoItemViewBinding implements ViewBinding {
    private final View root;
    public final ShapeableImageView imageView;
    public final View selectedBg1;
    public final View selectedBg2;

    public PhotoItemViewBinding(View root, ShapeableImageView imageView, View selectedBg1, View selectedBg2) {
        this.root = root;
        this.imageView = imageView;
        this.selectedBg1 = selectedBg1;
        this.selectedBg2 = selectedBg2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
