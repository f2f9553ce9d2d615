/*
 * Holds the views of one colour item, handed in ready-made through the constructor; nothing is
 * found by id or inflated here, and getRoot returns the root passed in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of snap_edit_color_item_view, merged into a ColorItemView (the root): the swatch and
 * the two rings shown when it is selected.
 */
public final class ColorItemBinding implements ViewBinding {
    private final View root;
    public final ShapeableImageView colorImage;
    public final View selectedBg1;
    public final View selectedBg2;

    /**
     * No view is checked, so a null passed here only shows when a caller uses that field.
     */
    public ColorItemBinding(View root, ShapeableImageView colorImage, View selectedBg1, View selectedBg2) {
        this.root = root;
        this.colorImage = colorImage;
        this.selectedBg1 = selectedBg1;
        this.selectedBg2 = selectedBg2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
