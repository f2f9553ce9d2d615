/*
 * Handles a click on one of a quality dialog's buttons, with action choosing what happens. Action
 * 0 dismisses the dialog and then logs ANIME_QUALITY_SELECTOR_CLICK_BACK to Firebase Analytics
 * with an empty Bundle. Action 1 runs the dialog's primaryAction, and any other value runs its
 * secondaryAction; each runs only when it is non-null, and the dialog is dismissed after it.
 */
package ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function0;

public final class QualityDialogClickListener implements View.OnClickListener {
    public final int action;
    public final QualityDialog dialog;

    public QualityDialogClickListener(QualityDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        QualityDialog dialog = this.dialog;
        switch (this.action) {
            case 0: {
                dialog.dismissAllowingStateLoss();
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ANIME_QUALITY_SELECTOR_CLICK_BACK", bundle);
                return;
            }
            case 1: {
                // In both callback branches the callback is read from the dialog at click time,
                // not at construction, so a callback assigned later is still picked up.
                Function0 primaryAction = dialog.primaryAction;
                if (primaryAction != null) {
                    primaryAction.invoke();
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            default: {
                Function0 secondaryAction = dialog.secondaryAction;
                if (secondaryAction != null) {
                    secondaryAction.invoke();
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
