/*
 * Long-pressing the revert control always logs a revert click. When the history manager can undo,
 * it also logs the popup launch and shows a confirmation dialog built from the revert popup
 * strings.
 */
package app.remove.coroutine;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import app.base.BaseActivity;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class RevertLongClickListener implements View.OnLongClickListener {
    public final RemoveObjectActivity activity;

    public RevertLongClickListener(RemoveObjectActivity removeObjectActivity) {
        this.activity = removeObjectActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        RemoveObjectActivity removeObjectActivity = this.activity;
        int requestCode = RemoveObjectActivity.requestCode;
        Bundle bundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_CLICK_REVERT", bundle);
        if (removeObjectActivity.getViewModel().getHistoryManager().canUndo()) {
            Bundle launchBundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_REVERT_LAUNCH", launchBundle);
            String title = removeObjectActivity.getString(R.string.popup_revert_title);
            String body = removeObjectActivity.getString(R.string.popup_revert_body);
            String button = removeObjectActivity.getString(R.string.popup_revert_button);
            // Two RemoveObjectClickAction variants, 1 and 2, are passed as the dialog's two
            // actions, both bound to the same activity.
            BaseActivity.showConfirmDialog(removeObjectActivity, title, body, button, new RemoveObjectClickAction(removeObjectActivity, 1), new RemoveObjectClickAction(removeObjectActivity, 2), 4);
        }
        // canUndo is read again for the return value. true consumes the long press when the dialog
        // was offered, and false leaves the press unconsumed when there is nothing to revert.
        return removeObjectActivity.getViewModel().getHistoryManager().canUndo();
    }
}
