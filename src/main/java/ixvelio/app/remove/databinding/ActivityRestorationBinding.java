/*
 * Holds typed references to the restoration result screen's views. inflate creates the tree from
 * activity_restoration with no parent and passes it to bind. bind casts the root to
 * ConstraintLayout and fetches each view by its id. It wraps the included save block in its own
 * LayoutSaveCountBinding. getRoot returns the root for the caller to attach to the screen.
 */
package ixvelio.app.remove.databinding;


import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.R;

/** The view binding of activity_restoration, the restoration result screen. */
public final class ActivityRestorationBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.ImageView back;
    /**
     * Bound on the include whose root has the id button, so its counter and diamond are searched
     * for below that root rather than below this screen's root.
     */
    public final LayoutSaveCountBinding button;
    public final android.widget.FrameLayout mediaContainer;
    public final android.widget.TextView toolbar;
    public final android.widget.TextView previewImage;
    public final android.widget.TextView share;
    public final android.view.View blockView;
    public final android.widget.TextView btnRetry;

    private ActivityRestorationBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView back, LayoutSaveCountBinding button, android.widget.FrameLayout mediaContainer, android.widget.TextView toolbar, android.widget.TextView previewImage, android.widget.TextView share, android.view.View blockView, android.widget.TextView btnRetry) {
        this.root = root;
        this.back = back;
        this.button = button;
        this.mediaContainer = mediaContainer;
        this.toolbar = toolbar;
        this.previewImage = previewImage;
        this.share = share;
        this.blockView = blockView;
        this.btnRetry = btnRetry;

    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityRestorationBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes get no layout params until the view is
        // attached somewhere.
        return bind(inflater.inflate(R.layout.activity_restoration, null, false));
    }

    /** Finds each view by its id; a missing one throws, naming it. */
    public static ActivityRestorationBinding bind(android.view.View view) {
        // Java evaluates the arguments left to right, so when several ids are absent, the first
        // one in this order throws. A found view of the wrong class fails with ClassCastException
        // when it is cast to the constructor's parameter type.
        return new ActivityRestorationBinding((androidx.constraintlayout.widget.ConstraintLayout) view, androidx.core.view.ViewCompat.requireViewById(view, R.id.back), LayoutSaveCountBinding.bind(androidx.core.view.ViewCompat.requireViewById(view, R.id.button)), androidx.core.view.ViewCompat.requireViewById(view, R.id.media_container), androidx.core.view.ViewCompat.requireViewById(view, R.id.toolbar), androidx.core.view.ViewCompat.requireViewById(view, R.id.previewImage), androidx.core.view.ViewCompat.requireViewById(view, R.id.share), androidx.core.view.ViewCompat.requireViewById(view, R.id.blockView), androidx.core.view.ViewCompat.requireViewById(view, R.id.btnRetry));
    }
}
