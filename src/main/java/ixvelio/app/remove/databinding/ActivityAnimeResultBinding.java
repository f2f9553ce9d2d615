/*
 * Holds direct references to the views of one inflated layout, so callers skip repeated lookups.
 * inflate() builds the view tree, bind() finds each view, and the private constructor stores them;
 * after that the fields never change.
 */
package ixvelio.app.remove.databinding;


import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.R;

/** The view binding of activity_anime_result, the anime result screen. */
public final class ActivityAnimeResultBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.ImageView back;
    /**
     * A nested binding rather than a View: bind() wraps the view with id layoutSaveCount.
     */
    public final LayoutSaveCountBinding layoutSaveCount;
    public final android.widget.FrameLayout mediaContainer;
    public final android.widget.TextView imageTab;
    public final android.widget.TextView videoTab;
    public final android.view.View anchor;
    public final android.widget.TextView share;
    public final android.widget.TextView shareFb;
    public final android.widget.TextView shareInsta;
    public final android.widget.TextView shareTiktok;
    public final android.view.View blockView;
    public final android.widget.TextView btnRetry;

    /**
     * Private, so bind() is the only way to build one and every field has passed its lookup.
     */
    private ActivityAnimeResultBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView back, LayoutSaveCountBinding layoutSaveCount, android.widget.FrameLayout mediaContainer, android.widget.TextView imageTab, android.widget.TextView videoTab, android.view.View anchor, android.widget.TextView share, android.widget.TextView shareFb, android.widget.TextView shareInsta, android.widget.TextView shareTiktok, android.view.View blockView, android.widget.TextView btnRetry) {
        this.root = root;
        this.back = back;
        this.layoutSaveCount = layoutSaveCount;
        this.mediaContainer = mediaContainer;
        this.imageTab = imageTab;
        this.videoTab = videoTab;
        this.anchor = anchor;
        this.share = share;
        this.shareFb = shareFb;
        this.shareInsta = shareInsta;
        this.shareTiktok = shareTiktok;
        this.blockView = blockView;
        this.btnRetry = btnRetry;

    }

    /**
     * Always the same ConstraintLayout that bind() received.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflated with no parent and not attached, so the caller attaches getRoot() itself, and the
     * root's layout_ attributes are ignored without a parent.
     */
    public static ActivityAnimeResultBinding inflate(android.view.LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_anime_result, null, false));
    }

    /** Finds each view by its id; a missing one throws, naming it. */
    public static ActivityAnimeResultBinding bind(android.view.View view) {
        // Each requireViewById type is inferred from its constructor parameter, so a view of the
        // wrong class fails here with ClassCastException, as does a root that is not a
        // ConstraintLayout. Lookups search the whole tree and take the first view with a given id.
        return new ActivityAnimeResultBinding((androidx.constraintlayout.widget.ConstraintLayout) view, androidx.core.view.ViewCompat.requireViewById(view, R.id.back), LayoutSaveCountBinding.bind(androidx.core.view.ViewCompat.requireViewById(view, R.id.layoutSaveCount)), androidx.core.view.ViewCompat.requireViewById(view, R.id.media_container), androidx.core.view.ViewCompat.requireViewById(view, R.id.imageTab), androidx.core.view.ViewCompat.requireViewById(view, R.id.videoTab), androidx.core.view.ViewCompat.requireViewById(view, R.id.anchor), androidx.core.view.ViewCompat.requireViewById(view, R.id.share), androidx.core.view.ViewCompat.requireViewById(view, R.id.shareFb), androidx.core.view.ViewCompat.requireViewById(view, R.id.shareInsta), androidx.core.view.ViewCompat.requireViewById(view, R.id.shareTiktok), androidx.core.view.ViewCompat.requireViewById(view, R.id.blockView), androidx.core.view.ViewCompat.requireViewById(view, R.id.btnRetry));
    }
}
