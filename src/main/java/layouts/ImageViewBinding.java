/*
 * Holds the two already-found views of a sticker item. The constructor only stores them, so
 * callers look them up first.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;

import layoutbinding.LayoutBinding;

/**
 * The views of R.layout.editor_sticker_item_view (a sticker of the photo editor's sticker pages): the root and its image.
 */
public final class ImageViewBinding implements LayoutBinding {

    public final View root;

    public final ImageView imageView;

    public ImageViewBinding(View root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }
}
