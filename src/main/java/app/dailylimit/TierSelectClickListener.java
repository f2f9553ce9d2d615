/*
 * Handles tier taps on a TierSelectDialogFragment. Action 0 picks the standard tier and any other
 * value picks the pro tier. Each branch logs POPUP_SELECT_TIER_TAP, then notifies the fragment's
 * TierSelectListener, then dismisses.
 */
package app.dailylimit;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class TierSelectClickListener implements View.OnClickListener {

    public final int action;
    public final TierSelectDialogFragment owner;

    public TierSelectClickListener(TierSelectDialogFragment tierSelectDialogFragment, int i) {
        this.action = i;
        this.owner = tierSelectDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        String str = "";
        switch (action) {
            case 0:
                int i = TierSelectDialogFragment.DEFAULT_TIER;
                TierSelectDialogFragment tierSelectDialogFragment = this.owner;
                Intrinsics.checkNotNullParameter(tierSelectDialogFragment, "this$0");
                // Two bundles are built, and s is merged into f with putAll. This gives a single
                // event with session_id, tier and service_mode keys, where session_id is taken
                // from the local str.
                Bundle f = BundleKt.bundleOf(new Pair<>("session_id", str));
                Bundle s = BundleKt.bundleOf(new Pair<>("tier", "standard"),
                        new Pair<>("service_mode", tierSelectDialogFragment.getService()));
                f.putAll(s);
                // The analytics instance is taken from the clicked view's context.
                FirebaseAnalytics.getInstance(view.getContext()).logEvent("POPUP_SELECT_TIER_TAP", f);
                // A null callback skips the notification, but the dialog still closes.
                TierSelectListener tierSelectListener = tierSelectDialogFragment.callback;
                if (tierSelectListener != null) {
                    tierSelectListener.onStandardSelected();
                }
                tierSelectDialogFragment.dismiss();
                return;
            default:
                int i2 = TierSelectDialogFragment.DEFAULT_TIER;
                TierSelectDialogFragment tierSelectDialogFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(tierSelectDialogFragment2, "this$0");
                Bundle f2 = BundleKt.bundleOf(new Pair<>("session_id", str));
                Bundle s2 = BundleKt.bundleOf(new Pair<>("tier", "pro"),
                        new Pair<>("service_mode", tierSelectDialogFragment2.getService()));
                f2.putAll(s2);
                FirebaseAnalytics.getInstance(view.getContext()).logEvent("POPUP_SELECT_TIER_TAP", f2);
                TierSelectListener tierSelectListener2 = tierSelectDialogFragment2.callback;
                if (tierSelectListener2 != null) {
                    tierSelectListener2.onProSelected();
                }
                tierSelectDialogFragment2.dismiss();
                return;
        }
    }
}
