/*
 * Gives the restyle screen typed access to its views. inflate creates the tree from
 * activity_restyle without a parent and passes it to bind. bind casts the root to ConstraintLayout
 * and looks up every other field through required. Because required fails at once with the missing
 * id's resource name, a layout that lost a view breaks when the screen is built rather than at its
 * first use.
 */
package ixvelio.app.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.otaliastudios.zoom.ZoomImageView;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SaveButton;

/**
 * The view binding of activity_restyle, the restyle screen: the back button, the photo or its result to zoom
 * (vSnapPad), the compare button, the style list, the save button and the overlay that blocks touches while loading.
 */
public final class ActivityRestyleBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView btnBack;
    public final ImageButton btnCompare;
    public final SaveButton btnSave;
    public final LinearLayout blockView;
    public final EpoxyRecyclerView rvStyles;
    public final ZoomImageView vSnapPad;

    private ActivityRestyleBinding(ConstraintLayout rootView, ImageView btnBack, ImageButton btnCompare,
            SaveButton btnSave, LinearLayout blockView, EpoxyRecyclerView rvStyles, ZoomImageView vSnapPad) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCompare = btnCompare;
        this.btnSave = btnSave;
        this.blockView = blockView;
        this.rvStyles = rvStyles;
        this.vSnapPad = vSnapPad;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRestyleBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_restyle, null, false));
    }

    @NonNull
    public static ActivityRestyleBinding bind(@NonNull View rootView) {
        return new ActivityRestyleBinding((ConstraintLayout) rootView,
                required(rootView, R.id.btnBack), required(rootView, R.id.btnCompare),
                required(rootView, R.id.btnSave), required(rootView, R.id.blockView),
                required(rootView, R.id.rvStyles), required(rootView, R.id.vSnapPad));
    }

    /**
     * Generic in T, so each call's result type is inferred from the constructor parameter it
     * fills. ViewBindings.findChildViewById searches the root's children and their subtrees but
     * never matches the root itself.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the full package:type/name form, so the message says exactly
            // which view is absent.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
