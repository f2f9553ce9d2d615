/*
 * Holds the before/after slider's views from image_slider_layout. inflate creates the tree with
 * the parent's layout params, adds it to parent when asked, and passes the root to the
 * constructor. The constructor fills every field with findViewById in one pass. The before and
 * after images each sit in their own FrameLayout. groupSlider is a ConstraintLayout Group, which
 * applies a visibility change to all the views it references at once.
 */
package ixvelio.app.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SnapZoomLayout;
import ixvelio.app.remove.customview.UnSeekableSeekBar;

/** The view binding of image_slider_layout, the before/after slider's two layers, its seek bar, divider and thumb. */
public final class ImageSliderLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SnapZoomLayout zoomLayout;
    public final FrameLayout flBefore;
    public final ImageView beforeImageViewId;
    public final FrameLayout flAfter;
    public final ImageView afterImageViewId;
    public final ImageView afterPlaceholder;
    public final UnSeekableSeekBar seekbar;
    public final View seekbarDivider;
    public final View viewThumb;
    public final Group groupSlider;

    /**
     * No lookup is checked, so an id absent from the layout leaves its field null rather than
     * throwing here.
     */
    private ImageSliderLayoutBinding(ConstraintLayout root) {
        this.root = root;
        zoomLayout = root.findViewById(R.id.zoomLayout);
        flBefore = root.findViewById(R.id.flBefore);
        beforeImageViewId = root.findViewById(R.id.beforeImageViewId);
        flAfter = root.findViewById(R.id.flAfter);
        afterImageViewId = root.findViewById(R.id.afterImageViewId);
        afterPlaceholder = root.findViewById(R.id.afterPlaceholder);
        seekbar = root.findViewById(R.id.seekbar);
        seekbarDivider = root.findViewById(R.id.seekbarDivider);
        viewThumb = root.findViewById(R.id.viewThumb);
        groupSlider = root.findViewById(R.id.groupSlider);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ImageSliderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.image_slider_layout, parent, false);
        if (attachToParent) parent.addView(view);
        // The cast requires the layout's root to be a ConstraintLayout. When attachToParent is
        // true, parent must not be null.
        return new ImageSliderLayoutBinding((ConstraintLayout) view);
    }
}
