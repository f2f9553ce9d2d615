/*
 * Keeps a background view, an image and a text view of one layout, taken in that order by the
 * constructor and fixed afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import layoutbinding.LayoutBinding;

public final class ImageTextOverlayBinding implements LayoutBinding {

    public final View background;

    public final ImageView image;

    public final TextView text;

    public ImageTextOverlayBinding(
        View background,
        ImageView image,
        TextView text
    ) {
        this.background = background;
        this.image = image;
        this.text = text;
    }
}
