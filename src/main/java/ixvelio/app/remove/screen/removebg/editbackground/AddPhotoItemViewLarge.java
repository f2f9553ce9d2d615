/*
 * Builds the larger, flat add-photo card: it inflates its layout into the card, rounds the corners
 * with radius_6dp, adds the theme ripple and fills the card with the ink50 color. The click
 * listener is only stored here; AddPhotoItemViewLargeModel.handlePostBind attaches it to the card.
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

public final class AddPhotoItemViewLarge extends CardView {

    public OnClickListener clickListener;

    public AddPhotoItemViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.add_photo_item_view_large, this);
        // Zero elevation leaves the card without a shadow.
        setCardElevation(0.0F);
        setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        int i = typedValue.resourceId;
        setForeground(ContextCompat.getDrawable(context, i));
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.ink50));
    }

    public final OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
