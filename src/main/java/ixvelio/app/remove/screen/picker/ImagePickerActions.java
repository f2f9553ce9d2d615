/*
 * Dialog action for the photo permission prompt. The variant chooses both the button label and
 * what a click does, and every click ends by closing the picker.
 */
package ixvelio.app.remove.screen.picker;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.dailylimit.ActionListener;

import ixvelio.app.remove.R;

/**
 * The picker's answers to the refused access to photos (missing from the tree; written from its callers): variant 2
 * opens the app's settings, any other closes the picker, which has nothing to show.
 */
public final class ImagePickerActions implements ActionListener {
    public final ImagePickerActivity activity;
    public final int variant;

    public ImagePickerActions(ImagePickerActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public String getLabel() {
        // Only variant 2 gets the settings label; 0, 1 or any other value shows the cancel text.
        return activity.getString(variant == 2 ? R.string.picker_permission_settings : R.string.common_cancel);
    }

    @Override
    public void onActionClick(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (variant == 2) {
            // Opens this app's own details page, addressed by a package: URI built from its
            // package name.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
        }
        // The picker finishes in every variant, including after opening settings, so returning
        // from settings does not land back on it.
        activity.finish();
    }
}
