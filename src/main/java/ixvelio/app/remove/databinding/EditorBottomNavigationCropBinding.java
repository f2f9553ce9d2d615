/*
 * Inflates the crop bar's merge layout straight into a host view group and binds its close icon
 * and apply label. A merge layout has no root of its own, so the binding's root is the parent that
 * was passed in. Both lookups search that parent's children, so they can also match views the
 * parent held before.
 */
package ixvelio.app.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

/** The binding of the crop tool's bottom bar, layout editor_bottom_navigation_crop (EditorCropBottomNavigationView). */
public final class EditorBottomNavigationCropBinding implements ViewBinding {
    private final ViewGroup rootView;
    public final ImageView icCropClose;
    public final TextView tvCropApply;

    private EditorBottomNavigationCropBinding(ViewGroup rootView, ImageView icCropClose, TextView tvCropApply) {
        this.rootView = rootView;
        this.icCropClose = icCropClose;
        this.tvCropApply = tvCropApply;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout's views into parent (its root is a merge). */
    public static EditorBottomNavigationCropBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches the views to parent, which a merge layout requires, so
        // parent must not be null.
        inflater.inflate(R.layout.editor_bottom_navigation_crop, parent);
        // id always holds the lookup in progress, so the exception names whichever view was not
        // found.
        int id = R.id.ic_crop_close;
        ImageView icCropClose = ViewBindings.findChildViewById(parent, id);
        if (icCropClose != null) {
            id = R.id.tv_crop_apply;
            TextView tvCropApply = ViewBindings.findChildViewById(parent, id);
            if (tvCropApply != null) {
                return new EditorBottomNavigationCropBinding(parent, icCropClose, tvCropApply);
            }
        }
        // Reached only when one of the two lookups returned null; no binding is made in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }
}
