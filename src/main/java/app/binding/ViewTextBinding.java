/*
 * Holds a root view and a TextView label of one layout, both set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import layoutbinding.LayoutBinding;

public final class ViewTextBinding implements LayoutBinding {

    public final TextView label;

    public final View root;

    public ViewTextBinding(View root, TextView label) {
        this.root = root;
        this.label = label;
    }

}
