/*
 * Routes taps from the premium sheet to one of four actions, chosen by the kind fixed at
 * construction, so one listener class can serve several buttons. Each branch works on the stored
 * sheet: it closes it, opens the plan screen, opens the terms page after logging an analytics
 * event, or asks the sheet's view model to resync the subscription.
 */
package app.premium;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class PremiumClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. 0, 1 and 2 are explicit cases, and every other value,
     * including negatives, falls through to the subscription sync.
     */
    public final int kind;
    public final VelvaVelPremiumSheet dialog;

    public PremiumClickListener(VelvaVelPremiumSheet dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        VelvaVelPremiumSheet dialog = this.dialog;
        switch (kind) {
            case 0: {
                int binding2Value = VelvaVelPremiumSheet.binding2;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            case 1: {
                int binding2Value = VelvaVelPremiumSheet.binding2;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Context context = dialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                dialog.startActivity(PremiumPlanActivity.Companion.newIntent(context, "super_erase_premium_popup", false));
                return;
            }
            case 2: {
                int binding2Value = VelvaVelPremiumSheet.binding2;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Bundle bundle = new Bundle();
                // The event is logged with an empty bundle before the browser launch, so it is
                // recorded even when no app can open the link.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PREMIUM_PLAN_CLICK_TERMS_AND_POLICY", bundle);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(dialog.getString(R.string.terms_and_policy_url)));
                // Any exception from startActivity, such as no activity for the URL, is logged
                // instead of escaping the click handler.
                try {
                    dialog.startActivity(intent);
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
                return;
            }
            default: {
                int binding2Value = VelvaVelPremiumSheet.binding2;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                SubscriptionViewModel viewModel = dialog.getViewModel();
                viewModel.syncSubscription();
                return;
            }
        }
    }
}
