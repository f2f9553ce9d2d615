/*
 * Builds the add-photo card: it inflates its layout into the card, uses the elevation_banner
 * elevation and the radius_6dp corner radius, and draws the theme's touch ripple over its content.
 * The click listener is only stored in a field; nothing in this class attaches it to the card.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import ixvelio.app.remove.R;

public final class AddPhotoItemView extends CardView {

    public OnClickListener clickListener;

    public AddPhotoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.add_photo_item_view, this);
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_banner));
        setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // With resolveRefs set to true, resourceId is the drawable behind
        // selectableItemBackground.
        theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        int i = typedValue.resourceId;
        setForeground(ContextCompat.getDrawable(context, i));
    }

    public final OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
