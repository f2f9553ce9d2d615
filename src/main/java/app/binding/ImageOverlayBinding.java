/*
 * Holds an image plus four plain views (a root and top, middle and bottom views) of one layout;
 * the constructor takes them as root, image, top, middle, bottom and stores them unchanged in
 * final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import layoutbinding.LayoutBinding;

public final class ImageOverlayBinding implements LayoutBinding {

    public final ImageView image;

    public final View rootView;

    public final View bottomView;

    public final View middleView;

    public final View topView;

    public ImageOverlayBinding(
        View rootView,
        ImageView image,
        View topView,
        View middleView,
        View bottomView
    ) {
        this.rootView = rootView;
        this.image = image;
        this.topView = topView;
        this.middleView = middleView;
        this.bottomView = bottomView;
    }
}
