/*
 * Sticker cell built from code. The constructor inflates the item layout and binds its single
 * image view. The view then stores the StickerItem and a click listener for StickerItemViewModel,
 * which loads the item's URL into the bound image view and applies the stored listener after
 * binding.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import layouts.ImageViewBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

import androidx.viewbinding.ViewBindings;

public final class StickerItemView extends FrameLayout {

    public StickerItem item;
    public View.OnClickListener clickListener;
    public final ImageViewBinding binding;

    public StickerItemView(Context context) {
        // The only constructor takes a context and passes null attributes, so the view is made in
        // code, as StickerItemViewModel.buildView does.
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.editor_sticker_item_view, this);
        // The layout must contain image_view; otherwise construction fails with a
        // NullPointerException naming that id.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.image_view);
        if (imageView == null) {
            String resourceName = getResources().getResourceName(R.id.image_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new ImageViewBinding(this, imageView);
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Throws the uninitialized-property exception when read before setItem;
     * StickerItemViewModel.handlePostBind relies on bind having set the item.
     */
    public final StickerItem getItem() {
        StickerItem item = this.item;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        return item;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setItem(StickerItem item) {
        Intrinsics.checkNotNullParameter(item, "<set-?>");
        this.item = item;
    }
}
