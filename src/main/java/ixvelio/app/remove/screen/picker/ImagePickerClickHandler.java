/*
 * Click listener shared by the image picker's buttons, where the variant chosen at construction
 * decides the action: 0 toggles the album panel, 1 hides it, and any other value acts as a back
 * press. Each branch reads the activity's binding or calls it, so the listener must only fire
 * while the activity's views exist.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerClickHandler implements View.OnClickListener {

    /**
     * Fixed per instance, so one class serves several buttons.
     */
    public final int variant;
    public final ImagePickerActivity activity;

    public ImagePickerClickHandler(ImagePickerActivity imagePickerActivity, int arg) {
        this.variant = arg;
        this.activity = imagePickerActivity;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        ImagePickerActivity activity = this.activity;
        switch (variant) {
            case 0: {
                int marker = ImagePickerActivity.MARKER;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ImagePickerBinding binding = activity.binding;
                // Throws if the binding has been cleared, so a click after the views are released
                // fails here.
                Intrinsics.checkNotNull(binding);
                View layoutAlbum = (ConstraintLayout) binding.panel;
                Intrinsics.checkNotNullExpressionValue(layoutAlbum, "layoutAlbum");
                // A visible panel is hidden and a hidden one shown.
                activity.setAlbumPanelVisible(!(layoutAlbum.getVisibility() == View.VISIBLE));
                return;
            }
            case 1: {
                int marker = ImagePickerActivity.MARKER;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Always hides, whatever the current state.
                activity.setAlbumPanelVisible(false);
                return;
            }
            default: {
                int marker = ImagePickerActivity.MARKER;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any variant other than 0 or 1 ends up here.
                activity.onBackPressed();
                return;
            }
        }
    }
}
