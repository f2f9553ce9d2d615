/*
 * Holds six views of two layouts: both constructors fill the same fields, but the first accepts
 * plain Views and an ImageView where the second passes a ConstraintLayout root, a Spinner, a
 * Toolbar and TextViews. label is a TextView either way.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import layoutbinding.LayoutBinding;

public final class SpinnerToolbarBinding implements LayoutBinding {

    public final View action;

    public final TextView label;

    /**
     * An ImageView from the first constructor and a Spinner from the second, so Spinner methods
     * need a cast that is valid only for the second.
     */
    public final View spinner;

    public final View toolbar;

    public final View root;

    public final View subtitle;

    public SpinnerToolbarBinding(
        View root,
        ImageView spinner,
        View toolbar,
        View subtitle,
        View action,
        TextView label
    ) {
        this.root = root;
        this.spinner = spinner;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
        this.action = action;
        this.label = label;
    }

    public SpinnerToolbarBinding(
        ConstraintLayout root,
        Spinner spinner,
        Toolbar toolbar,
        TextView label,
        TextView subtitle,
        TextView action
    ) {
        this.root = root;
        this.spinner = spinner;
        this.toolbar = toolbar;
        this.label = label;
        this.subtitle = subtitle;
        this.action = action;
    }
}
