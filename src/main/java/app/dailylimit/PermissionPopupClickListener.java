/*
 * Handles the two buttons of the permission popup. Action 0 logs a cancel and closes the popup.
 * Any other value logs the go-to-settings choice, closes the popup and runs its dismissListener.
 */
package app.dailylimit;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class PermissionPopupClickListener implements View.OnClickListener {

    public final int action;
    public final ConfirmDialog2 owner;

    public PermissionPopupClickListener(ConfirmDialog2 confirmDialog2, int i) {
        this.action = i;
        this.owner = confirmDialog2;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int i = ConfirmDialog2.$stable;
                ConfirmDialog2 confirmDialog2 = this.owner;
                Intrinsics.checkNotNullParameter(confirmDialog2, "this$0");
                // Both events are logged with a new, empty Bundle, so they carry no parameters.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_PERMISSION_CLICK_CANCEL", new Bundle());
                confirmDialog2.dismiss();
                return;
            default:
                int i2 = ConfirmDialog2.$stable;
                ConfirmDialog2 confirmDialog22 = this.owner;
                Intrinsics.checkNotNullParameter(confirmDialog22, "this$0");
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_PERMISSION_CLICK_GO_SETTING", new Bundle());
                // Only the settings branch calls dismissListener, after dismiss. A null listener
                // leaves closing as the only effect.
                confirmDialog22.dismiss();
                Function0 function0 = confirmDialog22.dismissListener;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
    }
}
