/*
 * Card view that shows one colour swatch, with two overlay views that mark it as selected. The
 * constructor inflates the layout and binds the three child views into a ColorItemBinding,
 * throwing if any of them is missing, then applies elevation and corner radius. color and
 * colorType are late-set properties whose getters throw if they are read before being set.
 * ColorItemViewModel sets these fields, and its handlePostBind reads them to draw the swatch, the
 * selection rings and the click handler.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.ColorItemBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;

public final class ColorItemView extends CardView {

    public final ColorItemBinding binding;

    public View.OnClickListener clickListener;

    public String color;

    public ColorPalette colorType;

    public boolean itemSelected;

    public final String getColor() {
        String color = this.color;
        if (color == null) {
            // Always throws if setColor has not been called yet. The throw null after it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("color");
            throw null;
        } else {
            return color;
        }
    }

    public final void setColor(String color) {
        // Rejects null, so once it is set the getter always returns a value.
        Intrinsics.checkNotNullParameter(color, "<set-?>");
        this.color = color;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final ColorPalette getColorType() {
        ColorPalette colorType = this.colorType;
        if (colorType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorType");
            throw null;
        } else {
            return colorType;
        }
    }

    public final void setColorType(ColorPalette colorType) {
        Intrinsics.checkNotNullParameter(colorType, "<set-?>");
        this.colorType = colorType;
    }

    /**
     * Only stores the flag. The selection rings change when ColorItemViewModel.handlePostBind
     * reads it.
     */
    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public ColorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children directly to the
        // card.
        LayoutInflater.from(context).inflate(R.layout.color_item_view, this);
        // Tracks which child view is looked up, for the error message below
        int missingId = R.id.image_view;
        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView != null) {
            // missingId moves ahead before each lookup, so the exception names the first child
            // that was not found. For example, if only selected_bg2 is absent, its resource name
            // appears in the message.
            missingId = R.id.selected_bg1;
            View selectedBg1 = ViewBindings.findChildViewById(this, R.id.selected_bg1);
            if (selectedBg1 != null) {
                missingId = R.id.selected_bg2;
                View selectedBg2 = ViewBindings.findChildViewById(this, R.id.selected_bg2);
                if (selectedBg2 != null) {
                    this.binding = new ColorItemBinding(this, imageView, selectedBg1, selectedBg2);
                    // Dimension resources come back as whole pixels and are converted to float for
                    // the card's elevation and corner radius.
                    this.setCardElevation((float) this.getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
                    this.setRadius((float) this.getResources().getDimensionPixelSize(R.dimen.margin_3));
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
