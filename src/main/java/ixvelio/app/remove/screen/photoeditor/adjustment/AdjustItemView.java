/*
 * Adjustment list item that inflates a layout holding an icon and a title and exposes both views,
 * plus their ConstraintLayout container, through an ImageLabelBinding. Its fields only hold values
 * written by AdjustItemEpoxyModel.bind; the model's handlePostBind applies them to the widgets.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ImageLabelBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class AdjustItemView extends FrameLayout {
    /**
     * Assigned once in the constructor; if construction succeeds it is never null.
     */
    public final ImageLabelBinding binding;
    public View.OnClickListener clickListener;
    /**
     * Starts at -1, which handlePostBind treats as having no icon.
     */
    public int icon;
    public boolean itemSelected;
    public String title;

    public AdjustItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated without attaching, then added explicitly as this frame's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.editor_adjustment_item_view, this, false);
        addView(view);
        // Tracks which id to report: the icon first, switched to the title once the icon is found.
        int missingId = R.id.icon;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (iconView != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (titleView != null) {
                this.binding = new ImageLabelBinding(iconView, layout, titleView);
                this.icon = -1;
                return;
            }
            missingId = R.id.title;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A missing icon or title view fails construction, naming the resource of the first id not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final ImageLabelBinding getBinding() {
        return this.binding;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        String str = this.title;
        if (str != null) {
            return str;
        }
        // Reading the title before setTitle has run throws instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("title");
        return null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public final void setTitle(String str) {
        // Null titles are rejected.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }
}
