package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import anime.result.ui.ScreenProvider;
import app.binding.SpinnerToolbarBinding;
import ixvelio.app.remove.R;
import ixvelio.app.remove.data.PhotoBackground;

/**
 * Card showing one sky background thumbnail with title, selection marker, selected-only filter
 * badge and loading spinner.
 */
public final class SkyBackgroundItemView extends CardView {

    public final SpinnerToolbarBinding binding;
    public final kj.n_2 loadingAnimation;
    public View.OnClickListener clickListener;
    public PhotoBackground photoBackground;
    public boolean itemSelected;
    public boolean loading;

    public  SkyBackgroundItemView(
            Context context,
            AttributeSet attributeSet
    ) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.sky_background_item_view, this);
        // The id being looked up is tracked so the thrown error can name the first child that is
        // missing.
        int i = R.id.filter;
        ImageView imageView = (ImageView) x9.l_2.f(R.id.filter, this);
        if (imageView != null) {
            i = R.id.image_view;
            ShapeableImageView shapeableImageView = (ShapeableImageView) x9.l_2.f(R.id.image_view, this);
            if (shapeableImageView != null) {
                i = R.id.loading;
                ImageView imageView2 = (ImageView) x9.l_2.f(R.id.loading, this);
                if (imageView2 != null) {
                    i = R.id.selected_view;
                    View findChildViewById = x9.l_2.f(R.id.selected_view, this);
                    if (findChildViewById != null) {
                        i = R.id.title;
                        TextView textView = (TextView) x9.l_2.f(R.id.title, this);
                        if (textView != null) {
                            this.binding = new SpinnerToolbarBinding(this, imageView, shapeableImageView, imageView2, findChildViewById, textView);
                            // The rotation is built lazily on first use, so items that never load
                            // never create it.
                            this.loadingAnimation = ud.b1_2.l(ScreenProvider.loadingAnimationInitializer);
                            setCardElevation((float) getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                            setRadius((float) getResources().getDimensionPixelSize(R.dimen.radius_6dp));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is absent from the inflated layout.
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private final RotateAnimation getLoadingAnimation() {
        return (RotateAnimation) this.loadingAnimation.getValue();
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final PhotoBackground getPhotoBackground() {
        PhotoBackground instance = this.photoBackground;
        if (instance != null) {
            return instance;
        }
        // Reading before a background is assigned throws instead of returning null.
        tc.d_2.C("photoBackground");
        throw null;
    }

    public final void setClickListener(
            View.OnClickListener onClickListener
    ) {
        this.clickListener = onClickListener;
    }

    public final void setItemSelected(
            boolean z
    ) {
        this.itemSelected = z;
    }

    public final void setLoading(
            boolean z
    ) {
        this.loading = z;
    }

    public final void setPhotoBackground(
            PhotoBackground photoBackground
    ) {
        tc.d_2.i(photoBackground, "<set-?>");
        this.photoBackground = photoBackground;
    }

    /**
     * Setters only store values; nothing on screen changes until this runs, so call it after every
     * set of updates.
     */
    public final void updateUi() {
        SpinnerToolbarBinding appBarLayoutBinding = this.binding;
        ShapeableImageView shapeableImageView = (ShapeableImageView) appBarLayoutBinding.toolbar;
        tc.d_2.h(shapeableImageView, "imageView");
        String thumbnailUrl = getPhotoBackground().getThumbnailUrl();
        f7.p_2 imageLoader = kc.e_2.j(shapeableImageView.getContext());
        q7.g_2 requestBuilder = new q7.g_2(shapeableImageView.getContext());
        requestBuilder.c = thumbnailUrl;
        requestBuilder.c(shapeableImageView);
        imageLoader.b(requestBuilder.a());
        TextView textView = appBarLayoutBinding.label;
        textView.setText(getPhotoBackground().getName());
        textView.setSelected(this.itemSelected);
        View view = appBarLayoutBinding.action;
        tc.d_2.h(view, "selectedView");
        view.setVisibility(this.itemSelected ? View.VISIBLE : View.GONE);
        ImageView imageView = (ImageView) appBarLayoutBinding.spinner;
        tc.d_2.h(imageView, "filter");
        boolean z = false;
        // The filter badge is hidden while loading so it never overlaps the spinner.
        if (this.itemSelected && !this.loading) {
            z = true;
        }
        imageView.setVisibility(z ? View.VISIBLE : View.GONE);
        ImageView imageView2 = (ImageView) appBarLayoutBinding.subtitle;
        tc.d_2.h(imageView2, "loading");
        imageView2.setVisibility(this.loading ? View.VISIBLE : View.GONE);
        // The animation is started or cleared on every refresh so a recycled view never keeps
        // spinning after loading ends.
        if (this.loading) {
            imageView2.startAnimation(getLoadingAnimation());
        } else {
            imageView2.clearAnimation();
        }
        setOnClickListener(this.clickListener);
    }
}
