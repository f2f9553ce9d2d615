/*
 * Holds a thumbnail, a thumbnail background and a video player view under a root, and builds
 * itself from an inflated root through bind, which throws naming the first required id it cannot
 * find. The two constructors fill the same four fields from different argument orders.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import layoutbinding.LayoutBinding;
import ixvelio.app.remove.R;
import androidx.viewbinding.ViewBindings;

public final class VideoThumbnailBinding implements LayoutBinding {

    public final View thumbnail;

    public final View thumbnail_background;

    public final View videoView;

    public final View root;

    // The trailing int only selects the constructor; it is not stored.
    public VideoThumbnailBinding(View root, View thumbnail, View thumbnailBackground, View videoView, int variant) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.thumbnail_background = thumbnailBackground;
        this.videoView = videoView;
    }

    /**
     * Same fields, different order: the background and video view come second and third, and the
     * thumbnail, a TextView here, comes fourth.
     */
    public VideoThumbnailBinding(View root, View thumbnailBackground, View videoView, TextView thumbnail, int variant) {
        this.root = root;
        this.thumbnail_background = thumbnailBackground;
        this.videoView = videoView;
        this.thumbnail = thumbnail;
    }

    public static VideoThumbnailBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.thumbnail;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(view, R.id.thumbnail);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.thumbnail_background;
            View thumbnailBackground = ViewBindings.findChildViewById(view, R.id.thumbnail_background);
            if (thumbnailBackground == null) {
                break missingId;
            }
            id = R.id.videoView;
            PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(view, R.id.videoView);
            if (videoView == null) {
                break missingId;
            }
            // Overload resolution picks the first constructor, since a PlayerView cannot go to the
            // second one's TextView parameter; the root must be a ConstraintLayout or the cast
            // throws ClassCastException.
            return new VideoThumbnailBinding((ConstraintLayout) view, thumbnail, thumbnailBackground, videoView, 5);
        }
        // Reached only via a break, with id naming the absent view, for example R.id.videoView
        // when the player view is missing.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
