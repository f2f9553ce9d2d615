/*
 * Stores the views of four layouts in twelve shared fields, each constructor taking its own widget
 * types in its own order. No field records which constructor ran, so code reading a field must
 * already know the layout and cast to the type that constructor passed. Only rootView and image
 * keep one exact type across all four, and frame may even hold a nested ShareMenuBinding instead
 * of a view.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.otaliastudios.zoom.ZoomImageView;

import layoutbinding.LayoutBinding;
import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.customview.SnapZoomLayout;
import ixvelio.app.remove.customview.UnSeekableSeekBar;

/**
 * Shared holder for several layouts; each constructor fills the fields for one of them.
 */
public final class ResultPanelBinding implements LayoutBinding {

    public final View bar;

    /**
     * Typed Object because the fourth constructor stores a ShareMenuBinding here, while the first
     * and third store an ImageButton and the second a Group.
     */
    public final Object frame;

    public final View contentFrame;

    public final ImageView image;

    public final View title;

    /**
     * ViewGroup fits every constructor: ConstraintLayout in the first and third, FrameLayout in
     * the second, LinearLayout in the fourth.
     */
    public final ViewGroup container;

    /**
     * An exact ConstraintLayout for every constructor, so it can be used without a cast.
     */
    public final ConstraintLayout rootView;

    public final View list;

    public final View previewImage;

    public final View secondList;

    public final View toolbar;

    public final View panel;

    public ResultPanelBinding(
        ConstraintLayout rootView,
        FrameLayout contentFrame,
        ImageView image,
        ImageButton frame,
        ImageView previewImage,
        ConstraintLayout panel,
        ConstraintLayout container,
        LinearLayout bar,
        EpoxyRecyclerView list,
        EpoxyRecyclerView secondList,
        Toolbar toolbar,
        TextView title
    ) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.image = image;
        this.frame = frame;
        this.previewImage = previewImage;
        this.panel = panel;
        this.container = container;
        this.bar = bar;
        this.list = list;
        this.secondList = secondList;
        this.toolbar = toolbar;
        this.title = title;
    }

    /**
     * Here title holds a SnapZoomLayout and bar an UnSeekableSeekBar, so text or LinearLayout
     * casts on these fields fail for this layout.
     */
    public ResultPanelBinding(
        ConstraintLayout rootView,
        ImageView image,
        ImageView previewImage,
        ImageView panel,
        FrameLayout contentFrame,
        FrameLayout container,
        Group frame,
        UnSeekableSeekBar bar,
        View list,
        View secondList,
        ImageView toolbar,
        SnapZoomLayout title
    ) {
        this.rootView = rootView;
        this.image = image;
        this.previewImage = previewImage;
        this.panel = panel;
        this.contentFrame = contentFrame;
        this.container = container;
        this.frame = frame;
        this.bar = bar;
        this.list = list;
        this.secondList = secondList;
        this.toolbar = toolbar;
        this.title = title;
    }

    /**
     * contentFrame is a ViewStub in this layout, a placeholder that has no children until it is
     * inflated, whereas the other constructors pass a FrameLayout.
     */
    public ResultPanelBinding(
        ConstraintLayout rootView,
        LinearLayout bar,
        ImageButton frame,
        TextView title,
        ConstraintLayout panel,
        ImageView image,
        EpoxyRecyclerView list,
        ViewStub contentFrame,
        SaveButton previewImage,
        ConstraintLayout container,
        ConstraintLayout secondList,
        ZoomImageView toolbar
    ) {
        this.rootView = rootView;
        this.bar = bar;
        this.frame = frame;
        this.title = title;
        this.panel = panel;
        this.image = image;
        this.list = list;
        this.contentFrame = contentFrame;
        this.previewImage = previewImage;
        this.container = container;
        this.secondList = secondList;
        this.toolbar = toolbar;
    }

    /**
     * Here title, previewImage, secondList and toolbar are all TextViews, and frame receives a
     * ShareMenuBinding, whose views are reached through it rather than through this object's
     * fields.
     */
    public ResultPanelBinding(
        ConstraintLayout rootView,
        LinearLayout bar,
        LinearLayout container,
        TextView title,
        TextView previewImage,
        ImageView image,
        ShareMenuBinding frame,
        LinearLayout list,
        FrameLayout contentFrame,
        TextView secondList,
        ConstraintLayout panel,
        TextView toolbar
    ) {
        this.rootView = rootView;
        this.bar = bar;
        this.container = container;
        this.title = title;
        this.previewImage = previewImage;
        this.image = image;
        this.frame = frame;
        this.list = list;
        this.contentFrame = contentFrame;
        this.secondList = secondList;
        this.panel = panel;
        this.toolbar = toolbar;
    }

}
