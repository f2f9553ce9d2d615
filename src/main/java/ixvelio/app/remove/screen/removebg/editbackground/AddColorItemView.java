/*
 * Builds a rounded card that shows the image from the add-color layout, with default card
 * elevation and the theme's touch ripple drawn over its content. The constructor inflates the
 * layout into the card and checks that the image view is present before styling it. The click
 * listener is only kept in a field; AddColorItemViewModel.handlePostBind is what attaches it to
 * the card.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;

import ixvelio.app.remove.R;
import androidx.viewbinding.ViewBindings;

public final class AddColorItemView extends CardView {

	public View.OnClickListener clickListener;

	public AddColorItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.add_color_item_view, this);
		// If the inflated layout has no child with this id, construction fails with a
		// NullPointerException that names the missing resource, so a layout edit that drops the
		// image view fails at first use.
		if((ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view) == null) {
			String name = getResources().getResourceName(R.id.image_view);
			throw new NullPointerException("Missing required view with ID: ".concat(name));
		} else {
			setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
			setRadius(getResources().getDimensionPixelSize(R.dimen.margin_3));
			TypedValue typedValue = new TypedValue();
			Resources.Theme theme = context.getTheme();
			// With resolveRefs set to true, resourceId holds the drawable behind the theme
			// attribute, and that drawable becomes the ripple foreground.
			theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
			int i = typedValue.resourceId;
			setForeground(ContextCompat.getDrawable(context, i));
		}
	}

	public final View.OnClickListener getClickListener() {
		return this.clickListener;
	}

	public final void setClickListener(View.OnClickListener onClickListener) {
		this.clickListener = onClickListener;
	}
}
