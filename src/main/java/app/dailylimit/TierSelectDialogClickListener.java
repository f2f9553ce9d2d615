/*
 * Handles the buttons of a SelectTierDialog. Action 0 just dismisses. Action 1 picks the high tier
 * and runs the dialog's callback. Any other value picks pro and runs pendingAction with the
 * dialog. The tier branches first log POPUP_SELECT_TIER_TAP with the session id, the tier and a
 * fixed remove_object service mode. Every branch ends with dismiss.
 */
package app.dailylimit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TierSelectDialogClickListener implements View.OnClickListener {

    public final int action;
    public final SelectTierDialog owner;

    public TierSelectDialogClickListener(SelectTierDialog selectTierDialog, int i) {
        this.action = i;
        this.owner = selectTierDialog;
    }

    @Override
    public final void onClick(View view) {
        final String o = "";
        switch (action) {
            case 0:
                final SelectTierDialog selectTierDialog = this.owner;
                Intrinsics.checkNotNullParameter(selectTierDialog, "this$0");
                selectTierDialog.dismiss();
                break;
            case 1:
                SelectTierDialog selectTierDialog2 = this.owner;
                Intrinsics.checkNotNullParameter(selectTierDialog2, "this$0");
                Bundle bundle = new Bundle();
                String o2;
                // sessionId can yield null, so a null session id is logged as an empty string
                // rather than left out of the bundle.
                if ((o2 = (String)selectTierDialog2.sessionId.getValue()) == null) {
                    o2 = "";
                }
                bundle.putString("session_id", o2);
                bundle.putAll(BundleKt.bundleOf(new Pair("tier", "high"), new Pair("service_mode", "remove_object")));

                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SELECT_TIER_TAP", bundle);
                Function0 callback = selectTierDialog2.callback;
                if (callback != null) {
                    callback.invoke();
                }
                selectTierDialog2.dismiss();
                break;
            default:
                final SelectTierDialog selectTierDialog3 = this.owner;
                Intrinsics.checkNotNullParameter(selectTierDialog3, "this$0");
                final Bundle bundle2 = new Bundle();
                String o3;
                if ((o3 = (String)selectTierDialog3.sessionId.getValue()) == null) {
                    o3 = o;
                }
                bundle2.putString("session_id", o3);
                bundle2.putAll(BundleKt.bundleOf(new Pair("tier", "pro"), new Pair("service_mode", "remove_object")));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SELECT_TIER_TAP", bundle2);
                // pendingAction takes the Dialog itself, so it runs only when getDialog returns
                // one, and before dismiss. With no dialog or no pendingAction, the tap just logs
                // and closes.
                final Dialog dialog = selectTierDialog3.getDialog();
                if (dialog != null) {
                    final Function1 pendingAction = selectTierDialog3.pendingAction;
                    if (pendingAction != null) {
                        pendingAction.invoke(dialog);
                    }
                }
                selectTierDialog3.dismiss();
                break;
        }
    }
}
