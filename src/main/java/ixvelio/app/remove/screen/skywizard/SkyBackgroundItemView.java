/*
 * Shows one sky background choice as a card with a thumbnail, a name, a selected marker, a filter
 * icon and a spinning loading indicator. The Epoxy model pushes values in through the setters,
 * which only store them. Nothing on screen changes until updateUi reads the stored photo
 * background, flags and click listener and applies them to the child views. updateUi reads the
 * photo background through a getter that throws when it is unset, so that value must be set before
 * the first refresh.
 */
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
import androidx.viewbinding.ViewBindings;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import app.binding.SpinnerToolbarBinding;
import ixvelio.app.remove.R;
import ixvelio.app.remove.data.PhotoBackground;

public final class SkyBackgroundItemView extends CardView {

    /**
     * Holds the inflated children; updateUi shows which field carries the thumbnail, the title,
     * the selected marker, the filter icon and the loading icon.
     */
    public final SpinnerToolbarBinding binding;
    /**
     * The rotation is built only on first use, so a card that never shows loading never creates
     * it.
     */
    public final Lazy loadingAnimation;
    public View.OnClickListener clickListener;
    public PhotoBackground photoBackground;
    /**
     * Stored by setItemSelected and setLoading and read only in updateUi, where they decide which
     * indicators are visible.
     */
    public boolean itemSelected;
    public boolean loading;

    public  SkyBackgroundItemView(
            Context context,
            AttributeSet attributeSet
    ) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.sky_background_item_view, this);
        // i always holds the ID being looked up, so when a lookup fails the exception below names
        // that exact view; for example, a missing image view reports the resource name of
        // R.id.image_view.
        int i = R.id.filter;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.filter);
        if (imageView != null) {
            i = R.id.image_view;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
            if (shapeableImageView != null) {
                i = R.id.loading;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(this, R.id.loading);
                if (imageView2 != null) {
                    i = R.id.selected_view;
                    View findChildViewById = ViewBindings.findChildViewById(this, R.id.selected_view);
                    if (findChildViewById != null) {
                        i = R.id.title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.title);
                        if (textView != null) {
                            this.binding = new SpinnerToolbarBinding(this, imageView, shapeableImageView, imageView2, findChildViewById, textView);
                            this.loadingAnimation = LazyKt.lazy(ScreenProvider.Companion.getScreen14());
                            // Elevation and corner radius come from dimension resources converted
                            // to whole pixels.
                            setCardElevation((float) getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                            setRadius((float) getResources().getDimensionPixelSize(R.dimen.radius_6dp));
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private final RotateAnimation getLoadingAnimation() {
        return (RotateAnimation) this.loadingAnimation.getValue();
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Throws instead of returning null when no background has been set, so updateUi fails at once
     * on a card that was never given one.
     */
    public final PhotoBackground getPhotoBackground() {
        PhotoBackground instance = this.photoBackground;
        if (instance != null) {
            return instance;
        }
        Intrinsics.throwUninitializedPropertyAccessException("photoBackground");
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
        Intrinsics.checkNotNullParameter(photoBackground, "<set-?>");
        this.photoBackground = photoBackground;
    }

    /**
     * Applies all stored state to the children; the model calls this after bind, so each round of
     * setter calls ends in a single refresh.
     */
    public final void updateUi() {
        SpinnerToolbarBinding appBarLayoutBinding = this.binding;
        ShapeableImageView shapeableImageView = (ShapeableImageView) appBarLayoutBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "imageView");
        String thumbnailUrl = getPhotoBackground().getThumbnailUrl();
        // Coil loads the thumbnail asynchronously into the image view, and the text and visibility
        // changes below do not wait for it.
        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
        requestBuilder.data(thumbnailUrl);
        requestBuilder.target(shapeableImageView);
        imageLoader.enqueue(requestBuilder.build());
        TextView textView = appBarLayoutBinding.label;
        textView.setText(getPhotoBackground().getName());
        textView.setSelected(this.itemSelected);
        View view = appBarLayoutBinding.action;
        Intrinsics.checkNotNullExpressionValue(view, "selectedView");
        view.setVisibility(this.itemSelected ? View.VISIBLE : View.GONE);
        ImageView imageView = (ImageView) appBarLayoutBinding.spinner;
        Intrinsics.checkNotNullExpressionValue(imageView, "filter");
        boolean z = false;
        // The filter icon shows only for a selected card that is not loading: a selected card that
        // is loading shows the marker and the spinner but not the filter, and an unselected card
        // shows neither marker nor filter.
        if (this.itemSelected && !this.loading) {
            z = true;
        }
        imageView.setVisibility(z ? View.VISIBLE : View.GONE);
        ImageView imageView2 = (ImageView) appBarLayoutBinding.subtitle;
        Intrinsics.checkNotNullExpressionValue(imageView2, "loading");
        imageView2.setVisibility(this.loading ? View.VISIBLE : View.GONE);
        // The rotation is restarted on each refresh while loading and cleared otherwise, so a
        // recycled card does not keep spinning after loading ends.
        if (this.loading) {
            imageView2.startAnimation(getLoadingAnimation());
        } else {
            imageView2.clearAnimation();
        }
        // Set last from the stored field, so a null listener stored by the model removes the click
        // handler at this refresh.
        setOnClickListener(this.clickListener);
    }
}
