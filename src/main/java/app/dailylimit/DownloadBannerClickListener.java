/*
 * Dispatches clicks from a PremiumPlanDialog by the action code given at construction. Code 0
 * closes the dialog, 1 and 2 run the new-image and share callbacks, 3 opens the premium plan
 * screen, and any other code runs the cancel callback. Each callback is optional and is read from
 * the dialog at click time, so a callback set after this listener was built is still used.
 */
package app.dailylimit;

import android.content.Context;
import android.view.View;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class DownloadBannerClickListener implements View.OnClickListener {

    public final int action;
    public final PremiumPlanDialog owner;

    public DownloadBannerClickListener(PremiumPlanDialog premiumPlanDialog, int i) {
        this.action = i;
        this.owner = premiumPlanDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                PremiumPlanDialog premiumPlanDialog = this.owner;
                Intrinsics.checkNotNullParameter(premiumPlanDialog, "this$0");
                // Only the close branch dismisses, and it does so before the close action runs.
                // The other branches leave the dialog open.
                premiumPlanDialog.dismiss();
                Function0 function0 = premiumPlanDialog.getCloseAction();
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            case 1:
                PremiumPlanDialog premiumPlanDialog2 = this.owner;
                Intrinsics.checkNotNullParameter(premiumPlanDialog2, "this$0");
                Function0 function02 = premiumPlanDialog2.getNewImageAction();
                if (function02 != null) {
                    function02.invoke();
                }
                return;
            case 2:
                PremiumPlanDialog premiumPlanDialog3 = this.owner;
                Intrinsics.checkNotNullParameter(premiumPlanDialog3, "this$0");
                Function0 function03 = premiumPlanDialog3.getShareAction();
                if (function03 != null) {
                    function03.invoke();
                }
                return;
            case 3:
                PremiumPlanDialog premiumPlanDialog4 = this.owner;
                Intrinsics.checkNotNullParameter(premiumPlanDialog4, "this$0");
                // requireContext throws IllegalStateException when the fragment is detached. The
                // plan intent carries the source tag download_image_banner, with false as its
                // third argument.
                Context requireContext = premiumPlanDialog4.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                premiumPlanDialog4.startActivity(PremiumPlanActivity.Companion.newIntent(requireContext, "download_image_banner", false));
                return;
            default:
                PremiumPlanDialog premiumPlanDialog5 = this.owner;
                Intrinsics.checkNotNullParameter(premiumPlanDialog5, "this$0");
                Function0 function04 = premiumPlanDialog5.getCancelCallback();
                if (function04 != null) {
                    function04.invoke();
                }
                return;
        }
    }
}
