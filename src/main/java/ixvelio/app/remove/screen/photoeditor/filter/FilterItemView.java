/*
 * Card view for one filter option, showing a thumbnail from a URI, the filter's name, a selected
 * marker, a settings icon and a progress spinner. The setters only store the item, URI, flags and
 * listener. Nothing changes on screen until updateUi reads those values and applies them, which
 * FilterItemViewModel.handlePostBind does after its bind. The constructor inflates the layout,
 * checks each child by id, and keeps the children in a SpinnerToolbarBinding that updateUi reads
 * from.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.binding.SpinnerToolbarBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class FilterItemView extends CardView {

    public boolean itemSelected;
    /**
     * Must be set through setItem before getItem or updateUi runs; otherwise those calls throw.
     */
    public FilterItem filter;

    public boolean shouldShowSetting;
    public View.OnClickListener clickListener;
    /**
     * Null until a thumbnail URI is given; while it is null, updateUi shows the progress bar.
     */
    public Uri uri;

    public final SpinnerToolbarBinding binding;

    public FilterItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_filter_item_view, this);
        // Each required child is checked in turn, and a missing one throws NullPointerException
        // with its resource name.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.image_view)));
        }
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(this, R.id.progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.progress)));
        }
        View selectedView = (View) ViewBindings.findChildViewById(this, R.id.selected_view);
        if (selectedView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.selected_view)));
        }
        ImageView setting = (ImageView) ViewBindings.findChildViewById(this, R.id.setting);
        if (setting == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.setting)));
        }
        TextView title = (TextView) ViewBindings.findChildViewById(this, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.title)));
        }
        // The binding receives the views in this order, and updateUi reads them back by field:
        // spinner holds the image, label the title, subtitle the selected marker, action the
        // setting icon and toolbar the progress bar.
        this.binding = new SpinnerToolbarBinding(this, imageView, progress, selectedView, setting, title);
        setCardElevation((float) getResources().getDimensionPixelSize(R.dimen.elevation_banner));
        setRadius((float) getResources().getDimensionPixelSize(R.dimen.radius_6dp));
    }

    private final ImageView getSnapPhotoFilterView() {
        ImageView imageView = (ImageView) this.binding.spinner;
        Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
        return imageView;
    }

    public final FilterItem getItem() {
        FilterItem filterItem = this.filter;
        if (filterItem != null) {
            return filterItem;
        }
        // This call always throws UninitializedPropertyAccessException for "item", so the throw
        // null line below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final boolean getShouldShowSetting() {
        return this.shouldShowSetting;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(FilterItem filterItem) {
        Intrinsics.checkNotNullParameter(filterItem, "<set-?>");
        this.filter = filterItem;
    }

    public final void setItemSelected(boolean selected) {
        this.itemSelected = selected;
    }

    public final void setShouldShowSetting(boolean show) {
        this.shouldShowSetting = show;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    public final void updateUi() {
        // getLayoutParams must be non-null, which holds once buildView has set them; width and
        // height are changed in place.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.editor_filter_option_width);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.editor_filter_option_height);
        FilterItem item = getItem();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        item.getClass();
        String string = context.getString(item.nameRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        TextView textView = this.binding.label;
        textView.setText(string);
        // Style 1 is bold and 0 is normal, so the selected item's name is shown bold.
        textView.setTypeface(null, this.itemSelected ? 1 : 0);
        // A null URI clears the image.
        getSnapPhotoFilterView().setImageURI(this.uri);
        textView.setSelected(this.itemSelected);
        View selectedView = (View) this.binding.subtitle;
        Intrinsics.checkNotNullExpressionValue(selectedView, "selectedView");
        // GONE, so the marker takes no space when the item is not selected.
        selectedView.setVisibility(this.itemSelected ? View.VISIBLE : View.GONE);
        ImageView setting = (ImageView) this.binding.action;
        Intrinsics.checkNotNullExpressionValue(setting, "setting");
        setting.setVisibility(this.shouldShowSetting ? View.VISIBLE : View.GONE);
        ProgressBar progress = (ProgressBar) this.binding.toolbar;
        Intrinsics.checkNotNullExpressionValue(progress, "progress");
        // The spinner shows until a thumbnail URI arrives.
        progress.setVisibility(this.uri == null ? View.VISIBLE : View.GONE);
        // Applies the stored listener, which may be null, to the whole card.
        setOnClickListener(this.clickListener);
    }
}
