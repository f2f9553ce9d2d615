/*
 * Epoxy model for one colour swatch. color and colorType are required: their setters mark bits in
 * requiredFlags, and addTo throws if either bit is missing. The bind methods copy the values into
 * ColorItemView fields. handlePostBind then draws from those fields: it parses the colour or falls
 * back to a transparent circle, shows or hides the selection rings, and installs the click
 * handler. The diffing bind updates only the fields that differ from the previous model.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.binding.ColorItemBinding;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.BitSet;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;

public final class ColorItemViewModel extends EpoxyModel<ColorItemView> implements GeneratedModel<ColorItemView> {
    public String color;

    public ColorPalette colorType;

    public boolean itemSelected = false;

    /**
     * Holds the wrapped model listener. Only whether it is null counts in equals, hashCode and the
     * diffing bind.
     */
    public WrappedEpoxyModelClickListener clickListener = null;

    /**
     * Bit 0 marks that color was set and bit 1 marks that colorType was set.
     */
    public final BitSet requiredFlags = new BitSet(4);

    public final ColorItemViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public final ColorItemViewModel color(String color) {
        // Marks the field as supplied before the change, so addTo's required check passes.
        requiredFlags.set(0);
        onMutation();
        this.color = color;
        return this;
    }

    public final ColorItemViewModel colorType(ColorPalette colorType) {
        requiredFlags.set(1);
        onMutation();
        this.colorType = colorType;
        return this;
    }

    public final ColorPalette colorType() {
        return colorType;
    }

    public final ColorItemViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public final ColorItemViewModel clickListener(OnModelClickListener<ColorItemViewModel, ColorItemView> clickListener) {
        onMutation();
        // Wraps the model-level listener so it can be used as a plain View.OnClickListener. A null
        // listener stays null.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(clickListener);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // Color is checked first, so if both values are missing the message names setColor.
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setColor");
        } else if (!this.requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for setColorType");
        }
    }

    @Override
    public void bind(ColorItemView holder) {
        holder.setColor(this.color);
        holder.setClickListener(this.clickListener);
        holder.setItemSelected(this.itemSelected);
        holder.setColorType(this.colorType);
    }

    @Override
    public void bind(ColorItemView holder, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof ColorItemViewModel)) {
            holder.setColor(this.color);
            holder.setClickListener(this.clickListener);
            holder.setItemSelected(this.itemSelected);
            holder.setColorType(this.colorType);
            return;
        }

        ColorItemViewModel that = (ColorItemViewModel) previousModel;
        // Null-safe comparison, so the colour is set only when it differs, including a change
        // between null and a value.
        if (this.color != null ? !this.color.equals(that.color) : that.color != null) {
            holder.setColor(this.color);
        }
        // A swapped non-null listener is not set again here; only a change in null-ness updates
        // the view.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            holder.setClickListener(this.clickListener);
        }
        if (this.itemSelected != that.itemSelected) {
            holder.setItemSelected(this.itemSelected);
        }
        if (this.colorType != null ? !this.colorType.equals(that.colorType) : that.colorType != null) {
            holder.setColorType(this.colorType);
        }

    }

    @Override
    public void unbind(ColorItemView holder) {
        // Clears the listener so a recycled view keeps no reference to it.
        holder.setClickListener((View.OnClickListener) null);
    }

    @Override
    public void handlePostBind(ColorItemView view, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ColorItemBinding binding = view.binding;
        ShapeableImageView imageView = binding.colorImage;
        // Throws if the colour was never set on the view.
        String color = view.getColor();
        int colorInt = 0;
        try {
            // Color.parseColor throws for a string it cannot read. The empty catch leaves colorInt
            // at 0.
            colorInt = Color.parseColor(color);
        } catch (Exception e) {
        }
        // 0 covers both a failed parse and a fully transparent colour such as "#00000000", and
        // both get the transparent circle drawable. "#FF0000" parses to 0xFFFF0000 and becomes a
        // solid background.
        if (colorInt == 0) {
            imageView.setBackgroundResource(R.drawable.ic_transparent_circle);
        } else {
            imageView.setBackgroundColor(colorInt);
        }
        View selectedBg = binding.selectedBg1;
        Intrinsics.checkNotNullExpressionValue(selectedBg, "selectedBg1");
        // Both rings show only while the item is selected. GONE also removes them from the layout.
        selectedBg.setVisibility(view.itemSelected ? View.VISIBLE : View.GONE);
        selectedBg = binding.selectedBg2;
        Intrinsics.checkNotNullExpressionValue(selectedBg, "selectedBg2");
        selectedBg.setVisibility(view.itemSelected ? View.VISIBLE : View.GONE);
        // The listener stored during bind takes effect as the view's click handler only here.
        view.setOnClickListener(view.clickListener);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ColorItemView view, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        View view = new ColorItemView(context, null);
        // Both -2 values are WRAP_CONTENT.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ColorItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ColorItemViewModel that = (ColorItemViewModel) o;
        // Compares every field, but the listener only by whether it is set, so listeners rebuilt
        // on each pass do not make the model look changed.
        if (color != null ? !color.equals(that.color) : that.color != null) {
            return false;
        }
        if (colorType != null ? !colorType.equals(that.colorType) : that.colorType != null) {
            return false;
        }
        if (itemSelected != that.itemSelected) {
            return false;
        }
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        int result = HashUtils.hash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (color != null ? color.hashCode() : 0)) * 31;
        // Adds each field and multiplies by 31 at each step. The listener adds 1 when set, which
        // agrees with equals.
        return ((result + (colorType != null ? colorType.hashCode() : 0)) * 31 + (itemSelected ? 1 : 0)) * 31
                + (clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel<ColorItemView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "ColorItemViewModel_{color_String=" + color + ", colorType_Color=" + colorType + ", itemSelected_Boolean=" + itemSelected
                + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString();
    }
}
