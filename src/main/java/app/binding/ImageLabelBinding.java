/*
 * Holds three views of one layout, an AppCompatImageView icon, a ConstraintLayout container and a
 * TextView label, each set once by the constructor and never changed, with no lookup of its own.
 */
package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import layoutbinding.LayoutBinding;

public final class ImageLabelBinding implements LayoutBinding {

    public final AppCompatImageView icon;

    public final ConstraintLayout container;

    public final TextView label;

    public ImageLabelBinding(
        AppCompatImageView icon,
        ConstraintLayout container,
        TextView label
    ) {
        this.icon = icon;
        this.container = container;
        this.label = label;
    }

}
