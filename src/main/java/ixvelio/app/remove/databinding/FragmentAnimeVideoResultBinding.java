/*
 * Binds an inflated anime video result view: its thumbnail, the view behind the thumbnail, and the
 * media3 PlayerView. bind is the only way to build the binding, so the caller must inflate the
 * layout first and pass in its ConstraintLayout root.
 */
package ixvelio.app.remove.databinding;


import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.R;

/** The view binding of fragment_anime_video_result, the anime video result. */
public final class FragmentAnimeVideoResultBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.ImageView thumbnail;
    public final android.view.View thumbnailBackground;
    public final androidx.media3.ui.PlayerView videoView;

    private FragmentAnimeVideoResultBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView thumbnail, android.view.View thumbnailBackground, androidx.media3.ui.PlayerView videoView) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.thumbnailBackground = thumbnailBackground;
        this.videoView = videoView;

    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    /** Finds each view by its id; a missing one throws, naming it. */
    public static FragmentAnimeVideoResultBinding bind(android.view.View view) {
        // The lookups run thumbnail, thumbnail_background, videoView in that order. The first
        // absent id throws IllegalArgumentException, and no binding is made.
        return new FragmentAnimeVideoResultBinding((androidx.constraintlayout.widget.ConstraintLayout) view, androidx.core.view.ViewCompat.requireViewById(view, R.id.thumbnail), androidx.core.view.ViewCompat.requireViewById(view, R.id.thumbnail_background), androidx.core.view.ViewCompat.requireViewById(view, R.id.videoView));
    }
}
