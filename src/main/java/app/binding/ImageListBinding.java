/*
 * Keeps four views of a single layout, a ConstraintLayout root, an image, an overlay View and an
 * EpoxyRecyclerView list; nothing here finds them, so the caller looks each one up and passes it
 * to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import layoutbinding.LayoutBinding;

public final class ImageListBinding implements LayoutBinding {

    public final ConstraintLayout root;

    public final ImageView image;

    public final View overlay;

    public final EpoxyRecyclerView list;

    public ImageListBinding(
        ConstraintLayout root,
        ImageView image,
        View overlay,
        EpoxyRecyclerView list
    ) {
        this.root = root;
        this.image = image;
        this.overlay = overlay;
        this.list = list;
    }
}
