/*
 * Holds the views of the download-quality dialog, handed in ready-made through the public
 * constructor; unlike most bindings here, it finds and inflates nothing itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of R.layout.download_image_selection_dialog (dialog.DownloadEnhanceImageFragment), bound by
 * app.dailylimit.DialogLazyProvider: close, the sale badge and the two qualities.
 */
public final class DownloadImageSelectionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final View divider2;
    public final ImageButton ibClose;
    public final TextView tvSale;
    public final ConstraintLayout vBestQuality;
    public final ConstraintLayout vHighQuality;

    /**
     * All seven views come from the caller, which must pass them in this order; none is checked
     * for null.
     */
    public DownloadImageSelectionBinding(ConstraintLayout root, View divider, View divider2, ImageButton ibClose,
            TextView tvSale, ConstraintLayout vBestQuality, ConstraintLayout vHighQuality) {
        this.root = root;
        this.divider = divider;
        this.divider2 = divider2;
        this.ibClose = ibClose;
        this.tvSale = tvSale;
        this.vBestQuality = vBestQuality;
        this.vHighQuality = vHighQuality;
    }

    /**
     * Returning ConstraintLayout narrows ViewBinding's View return type, which an override may do,
     * so callers get the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
