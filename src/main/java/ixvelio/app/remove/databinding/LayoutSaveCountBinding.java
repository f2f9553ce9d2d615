/*
 * Binds the save-count block, either on its own or as the included button of
 * ActivityRestorationBinding, which calls bind on the include's root. bind casts that root to
 * LinearLayout and fetches the frame, the counter text and the diamond icon.
 */
package ixvelio.app.remove.databinding;


import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.R;

/** The view binding of layout_save_count, the save button with its counter or diamond. */
public final class LayoutSaveCountBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.FrameLayout saveCountLayout;
    public final android.widget.TextView counter;
    public final android.widget.ImageView diamond;

    private LayoutSaveCountBinding(android.widget.LinearLayout root, android.widget.FrameLayout saveCountLayout, android.widget.TextView counter, android.widget.ImageView diamond) {
        this.root = root;
        this.saveCountLayout = saveCountLayout;
        this.counter = counter;
        this.diamond = diamond;

    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    /** Finds each view by its id; a missing one throws, naming it. */
    public static LayoutSaveCountBinding bind(android.view.View view) {
        // The lookups search below the given view, so it must be the include's root, not the
        // screen's. An absent id throws IllegalArgumentException.
        return new LayoutSaveCountBinding((android.widget.LinearLayout) view, androidx.core.view.ViewCompat.requireViewById(view, R.id.saveCountLayout), androidx.core.view.ViewCompat.requireViewById(view, R.id.counter), androidx.core.view.ViewCompat.requireViewById(view, R.id.diamond));
    }
}
