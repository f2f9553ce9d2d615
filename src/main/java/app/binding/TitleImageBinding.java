/*
 * Holds a ConstraintLayout root, a title TextView and an ImageView from one layout, passed in
 * root, title, image order and fixed after construction.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import layoutbinding.LayoutBinding;

public final class TitleImageBinding implements LayoutBinding {

    public final ImageView image;

    public final TextView title;

    public final ConstraintLayout root;

    public TitleImageBinding(
        ConstraintLayout root,
        TextView title,
        ImageView image
    ) {
        this.root = root;
        this.title = title;
        this.image = image;
    }
}
