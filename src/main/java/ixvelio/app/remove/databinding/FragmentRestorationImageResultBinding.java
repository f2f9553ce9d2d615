/*
 * Binds an inflated restoration image result. bind casts the view to FrameLayout and fetches the
 * before/after slider inside it, and getRoot returns that FrameLayout.
 */
package ixvelio.app.remove.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;

/** The view binding of fragment_restoration_image_result: the restored image in the before/after slider. */
public final class FragmentRestorationImageResultBinding implements ViewBinding {
    public final FrameLayout root;
    public final BeforeAfterImageSlider slider;

    private FragmentRestorationImageResultBinding(FrameLayout root, BeforeAfterImageSlider slider) {
        this.root = root;
        this.slider = slider;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /** Finds the slider by its id; a missing one throws, naming it. */
    public static FragmentRestorationImageResultBinding bind(View view) {
        // An absent slider throws IllegalArgumentException from requireViewById, and a root that
        // is not a FrameLayout throws ClassCastException.
        return new FragmentRestorationImageResultBinding((FrameLayout) view, androidx.core.view.ViewCompat.requireViewById(view, R.id.slider));
    }
}
