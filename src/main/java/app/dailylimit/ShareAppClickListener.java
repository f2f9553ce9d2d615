/*
 * Handles the share-app popup. Action 0 logs a close and dismisses. Action 1 shares a message
 * through the system chooser. Any other value only logs the close event.
 */
package app.dailylimit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.analytics.ktx.AnalyticsKt;

import com.facebook.internal.y_2;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class ShareAppClickListener implements View.OnClickListener {

    public final int action;
    public final ShareDialogFragment owner;

    public ShareAppClickListener(ShareDialogFragment shareDialogFragment, int i) {
        this.action = i;
        this.owner = shareDialogFragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                final ShareDialogFragment shareDialogFragment = this.owner;
                final int n = ShareDialogFragment.STYLE_NORMAL;
                Intrinsics.checkNotNullParameter(shareDialogFragment, "this$0");

                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SHARE_APP_CLICK_CLOSE", new Bundle());
                shareDialogFragment.dismiss();
            break;
            case 1:
                final ShareDialogFragment shareDialogFragment2 = this.owner;
                final int n2 = ShareDialogFragment.STYLE_NORMAL;
                Intrinsics.checkNotNullParameter(shareDialogFragment2, "this$0");
                // The SEND intent carries plain text built from popup_sharing_message with the
                // link as its argument. createChooser with a null title lets the user pick the
                // target app.
                Intent startActivity = new Intent();
                startActivity.setAction("android.intent.action.SEND");
                startActivity.putExtra("android.intent.extra.TEXT", shareDialogFragment2.getString(R.string.popup_sharing_message, new Object[] { "https://app.example/link" }));
                startActivity.setType("text/plain");
                shareDialogFragment2.startActivity(Intent.createChooser(startActivity, null));
                // After the chooser starts, the share is logged and the optional dismissListener
                // runs. Then the submitted_sharing flag is set to true and the dialog closes with
                // dismissAllowingStateLoss, which does not throw if the host's state has been
                // saved.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SHARE_APP_CLICK_SHARE", new Bundle());
                final Function0 dismissListener = shareDialogFragment2.getDismissListener();
                if (dismissListener != null) {
                    dismissListener.invoke();
                }
                y_2.V(y_2.t(), "submitted_sharing", true);
                shareDialogFragment2.dismissAllowingStateLoss();
            break;
            default:
                final ShareDialogFragment shareDialogFragment3 = this.owner;
                final int n3 = ShareDialogFragment.STYLE_NORMAL;
                Intrinsics.checkNotNullParameter(shareDialogFragment3, "this$0");
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SHARE_APP_CLICK_CLOSE", new Bundle());
            break;
        }
    }
}
