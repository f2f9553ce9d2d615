/*
 * Card view for the none option. It inflates its layout into itself, checks that the image and
 * title children exist, and sets its elevation and corner radius from dimensions. It only stores
 * the click listener; FilterItemNoneViewModel.handlePostBind installs it on the view.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ixvelio.app.remove.R;

import androidx.viewbinding.ViewBindings;

public final class FilterItemNoneView extends CardView {
    public View.OnClickListener clickListener;

    public FilterItemNoneView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this view as root attaches the layout's children directly to the card.
        LayoutInflater.from(context).inflate(R.layout.editor_filter_item_none_view, this);
        // A missing child throws NullPointerException naming the resource, so the layout must keep
        // these ids.
        if (((ImageView) ViewBindings.findChildViewById(this, R.id.image_view)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.image_view)));
        } else if (((TextView) ViewBindings.findChildViewById(this, R.id.title)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.title)));
        } else {
            setCardElevation((float) getResources().getDimensionPixelSize(R.dimen.elevation_banner));
            setRadius((float) getResources().getDimensionPixelSize(R.dimen.radius_6dp));
        }
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
