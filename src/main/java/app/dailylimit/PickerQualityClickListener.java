/*
 * Handles the quality choice on an ImagePreviewSheet. Action 0 closes the sheet and asks the
 * hosting ImagePickerActivity to open the premium plan screen. Any other value just closes the
 * sheet.
 */
package app.dailylimit;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PickerQualityClickListener implements View.OnClickListener {

    public final int action;
    public final ImagePreviewSheet owner;

    public PickerQualityClickListener(ImagePreviewSheet imagePreviewSheet, int i) {
        this.action = i;
        this.owner = imagePreviewSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int i = ImagePreviewSheet.NO_FLAGS;
                ImagePreviewSheet imagePreviewSheet = this.owner;
                Intrinsics.checkNotNullParameter(imagePreviewSheet, "this$0");
                // The premium screen is launched through the picker's premiumLauncher, not from
                // the sheet. When the host is null or not an ImagePickerActivity, nothing is
                // launched.
                imagePreviewSheet.dismiss();
                FragmentActivity activity = imagePreviewSheet.getActivity();
                ImagePickerActivity imagePickerActivity = null;
                if (activity instanceof ImagePickerActivity) {
                    imagePickerActivity = (ImagePickerActivity) activity;
                }
                if (imagePickerActivity != null) {
                    // The intent is built with the picker as context and carries the source tag
                    // select_enhance_quality.
                    imagePickerActivity.premiumLauncher.launch(PremiumPlanActivity.Companion.newIntent(imagePickerActivity, "select_enhance_quality", false));
                }
                return;
            default:
                int i2 = ImagePreviewSheet.NO_FLAGS;
                ImagePreviewSheet imagePreviewSheet2 = this.owner;
                Intrinsics.checkNotNullParameter(imagePreviewSheet2, "this$0");
                // This branch uses dismissAllowingStateLoss, which does not throw if the host's
                // state has already been saved.
                imagePreviewSheet2.dismissAllowingStateLoss();
                return;
        }
    }
}
