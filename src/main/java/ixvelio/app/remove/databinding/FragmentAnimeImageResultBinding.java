/*
 * Binds an already inflated anime image result view. bind casts the view to ConstraintLayout and
 * fetches the zoomable result and its undo, redo and compare buttons, and getRoot returns that
 * same view. There is no inflate method, so the caller must create the tree before calling bind.
 */
package ixvelio.app.remove.databinding;


import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.R;

/** The view binding of fragment_anime_image_result, the anime image result. */
public final class FragmentAnimeImageResultBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.otaliastudios.zoom.ZoomImageView vSnapPad;
    public final android.widget.ImageView btnUndo;
    public final android.widget.ImageView btnRedo;
    public final android.widget.ImageView btnCompare;

    private FragmentAnimeImageResultBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.otaliastudios.zoom.ZoomImageView vSnapPad, android.widget.ImageView btnUndo, android.widget.ImageView btnRedo, android.widget.ImageView btnCompare) {
        this.root = root;
        this.vSnapPad = vSnapPad;
        this.btnUndo = btnUndo;
        this.btnRedo = btnRedo;
        this.btnCompare = btnCompare;

    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    /** Finds each view by its id; a missing one throws, naming it. */
    public static FragmentAnimeImageResultBinding bind(android.view.View view) {
        // ViewCompat.requireViewById throws IllegalArgumentException when an id is absent. Its
        // generic result is cast to the parameter type, so a view of another class fails with
        // ClassCastException.
        return new FragmentAnimeImageResultBinding((androidx.constraintlayout.widget.ConstraintLayout) view, androidx.core.view.ViewCompat.requireViewById(view, R.id.vSnapPad), androidx.core.view.ViewCompat.requireViewById(view, R.id.btnUndo), androidx.core.view.ViewCompat.requireViewById(view, R.id.btnRedo), androidx.core.view.ViewCompat.requireViewById(view, R.id.btnCompare));
    }
}
