/*
 * A card view for one colour choice: it inflates a layout with an image and two
 * selection-background children, binds them, and applies a 40 dp icon size, the default card
 * elevation and a corner radius. Construction fails with a NullPointerException naming the first
 * child it could not find. The colour, the selected flag, the icon size and the click listener are
 * plain fields set by callers. Reading the colour before it is set throws.
 */
package app.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.ColorItemBinding;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import androidx.viewbinding.ViewBindings;

public final class ColorItemView extends CardView {
    public final ColorItemBinding binding;

    public String color;
    public boolean itemSelected;
    public float iconSizeDp;

    public View.OnClickListener clickListener;

    public ColorItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The layout is inflated straight into this card, so the child lookups below search this
        // view's own hierarchy.
        LayoutInflater.from(context).inflate(R.layout.snap_edit_color_item_view, this);
        // Each child is looked up in turn; the id of the first missing one is reported.
        int id = R.id.image_view;
        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView != null) {
            id = R.id.selected_bg1;
            View selectedBg1 = ViewBindings.findChildViewById(this, R.id.selected_bg1);
            if (selectedBg1 != null) {
                id = R.id.selected_bg2;
                View selectedBg2 = ViewBindings.findChildViewById(this, R.id.selected_bg2);
                if (selectedBg2 != null) {
                    binding = new ColorItemBinding(this, imageView, selectedBg1, selectedBg2);
                    // Starting icon size in dp; callers can change it with setIconSizeDp.
                    iconSizeDp = 40.0F;
                    setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
                    setRadius(getResources().getDimensionPixelSize(R.dimen.margin_3));
                    return;
                }
            }
        }
        // Only reached when a lookup failed, so id is the id of the child that was missing.
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    public final String getColor() {
        String stringVal = color;
        if (stringVal != null) {
            return stringVal;
        }
        // A colour that was never assigned throws here rather than returning null; the helper
        // always throws, so the next line is not reached.
        Intrinsics.throwUninitializedPropertyAccessException("color");
        throw null;
    }

    public final float getIconSizeDp() {
        return iconSizeDp;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    public final void setColor(String stringVal) {
        // Null is rejected, which keeps getColor from throwing once a colour has been set.
        Intrinsics.checkNotNullParameter(stringVal, "<set-?>");
        color = stringVal;
    }

    public final void setIconSizeDp(float sizeDp) {
        iconSizeDp = sizeDp;
    }

    /**
     * Only the flag is stored; nothing in this class redraws in response.
     */
    public final void setItemSelected(boolean selected) {
        itemSelected = selected;
    }
}
