/*
 * Stores the views of several different layouts in one shape: each constructor accepts its own mix
 * of widget types and assigns them to the same seven View fields, so a field's runtime type
 * depends on which constructor ran. bind finds a sale badge and a body text by id and reaches the
 * first constructor through the three-argument one, and getTvBody casts overlayView back for that
 * layout.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

import layoutbinding.LayoutBinding;
import ixvelio.app.remove.customview.SaveButton;

/**
 * Shared holder for several layouts; each constructor fills the fields for one of them.
 */
public final class EditorLayoutBinding implements LayoutBinding {

    /**
     * Fields are plain View so that every constructor can store its own widget type here; a caller
     * must cast to the type the building constructor received, or get a ClassCastException.
     */
    public final View rootView;

    public final View bottomBar;

    public final View contentFrame;

    public final View loadingView;

    public final View overlayView;

    public final View previewImage;

    public final View compareImage;

    public EditorLayoutBinding(
        View rootView,
        FrameLayout contentFrame,
        ImageView previewImage,
        ImageView compareImage,
        View overlayView,
        View loadingView,
        View bottomBar
    ) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.previewImage = previewImage;
        this.compareImage = compareImage;
        this.overlayView = overlayView;
        this.loadingView = loadingView;
        this.bottomBar = bottomBar;
    }

    public EditorLayoutBinding(
        LinearLayout rootView,
        View compareImage,
        ShapeableImageView overlayView,
        View loadingView,
        FrameLayout contentFrame,
        View previewImage,
        TextView bottomBar
    ) {
        this.rootView = rootView;
        this.compareImage = compareImage;
        this.overlayView = overlayView;
        this.loadingView = loadingView;
        this.contentFrame = contentFrame;
        this.previewImage = previewImage;
        this.bottomBar = bottomBar;
    }

    public EditorLayoutBinding(
        Toolbar compareImage,
        ImageView previewImage,
        ImageView contentFrame,
        AppCompatImageView overlayView,
        Toolbar loadingView,
        SaveButton bottomBar,
        ConstraintLayout rootView
    ) {
        this.compareImage = compareImage;
        this.previewImage = previewImage;
        this.contentFrame = contentFrame;
        this.overlayView = overlayView;
        this.loadingView = loadingView;
        this.bottomBar = bottomBar;
        this.rootView = rootView;
    }

    public EditorLayoutBinding(
        ConstraintLayout rootView,
        FrameLayout contentFrame,
        EpoxyRecyclerView overlayView,
        ViewStub loadingView,
        ImageView previewImage,
        ConstraintLayout compareImage,
        ViewPager2 bottomBar
    ) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.overlayView = overlayView;
        this.loadingView = loadingView;
        this.previewImage = previewImage;
        this.compareImage = compareImage;
        this.bottomBar = bottomBar;
    }

    /**
     * The variant of view_unlock_pro_banner (UnlockProBannerView): its sale badge in loadingView and its body text in
     * overlayView (read as tvBody).
     */
    public EditorLayoutBinding(View rootView, TextView loadingView, TextView overlayView) {
        // Only the first constructor takes a plain View as its first parameter, so overload
        // resolution lands there; contentFrame, previewImage, compareImage and bottomBar stay null
        // for this variant.
        this(rootView, null, null, null, overlayView, loadingView, null);
    }

    public TextView getTvBody() {
        // Holds only for objects from bind or the three-argument constructor; the fourth
        // constructor, for example, puts an EpoxyRecyclerView in overlayView, and this cast would
        // throw.
        return (TextView) overlayView;
    }

    public static EditorLayoutBinding bind(View view) {
        // A view missing from the tree comes back from findViewById as null and is stored as null
        // rather than causing an exception; a found view that is not a TextView fails the implicit
        // cast to the constructor's TextView parameters.
        return new EditorLayoutBinding(view, view.findViewById(ixvelio.app.remove.R.id.tv_sale_badge),
                view.findViewById(ixvelio.app.remove.R.id.tv_body));
    }
}
