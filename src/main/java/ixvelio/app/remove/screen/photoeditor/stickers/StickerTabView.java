/*
 * Custom view for one sticker tab. The constructor inflates the tab layout into itself and binds
 * its image view and indicator, and construction fails if either is missing. The view then holds
 * the tab, a selected flag and a click listener, which callers set through plain setters. setItem
 * must be called before getItem is read.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ThreeViewBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

import androidx.viewbinding.ViewBindings;

public final class StickerTabView extends ConstraintLayout {

    public StickerTab item;
    public boolean itemSelected;
    public View.OnClickListener clickListener;
    public final ThreeViewBinding binding;

    public StickerTabView(Context context, AttributeSet set) {
        super(context, set);
        LayoutInflater.from(context).inflate(R.layout.editor_sticker_tab_item_view, this);
        // Holds the id of the view being looked up, for the error message below.
        int id = R.id.image_view;
        // Lookup order matters: image_view is checked before indicator, so the exception names
        // whichever view was missing first, and the binding is built only when both exist.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView != null) {
            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(this, R.id.indicator);
            if (indicator != null) {
                binding = new ThreeViewBinding(this, imageView, indicator);
                return;
            }
        }
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Throws the uninitialized-property exception if setItem has not been called yet.
     */
    public final StickerTab getItem() {
        StickerTab item = this.item;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        return item;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Rejects null, so once set the item can be replaced but not cleared.
     */
    public final void setItem(StickerTab item) {
        Intrinsics.checkNotNullParameter(item, "<set-?>");
        this.item = item;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
