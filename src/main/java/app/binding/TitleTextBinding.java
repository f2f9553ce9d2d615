/*
 * Keeps a ConstraintLayout root and a title TextView, both set once by the constructor with no
 * lookup of their own.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import layoutbinding.LayoutBinding;

public final class TitleTextBinding implements LayoutBinding {

    public final TextView title;

    public final ConstraintLayout rootView;

    public TitleTextBinding(
        ConstraintLayout rootView,
        TextView title
    ) {
        this.rootView = rootView;
        this.title = title;
    }
}
