/*
 * A single click handler shared by several controls of EffectSelectionActivity, choosing its
 * behaviour from the action code fixed at construction. Action 0 performs a back press. Any other
 * code marks the tutorial as shown through the activity's view model and logs a Firebase Analytics
 * event with an empty bundle: code 1 logs the dismiss event and every other code logs the button
 * event. TutorialInflateListener passes 1 for the tutorial's root view and 2 for its button.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.internal.Intrinsics;

public final class EffectSelectionClickListener implements View.OnClickListener {
    public final int action;
    public final EffectSelectionActivity activity;

    public EffectSelectionClickListener(EffectSelectionActivity effectSelectionActivity, int i) {
        this.action = i;
        this.activity = effectSelectionActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        EffectSelectionActivity effectSelectionActivity = this.activity;
        // Codes other than 0 and 1 all fall to the default branch, so for example 2 and 7 behave
        // alike.
        switch (i) {
            case 0: {
                int companionInit = EffectSelectionActivity.companionInit;
                Intrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
                effectSelectionActivity.onBackPressed();
                return;
            }
            case 1: {
                int companionInit = EffectSelectionActivity.companionInit;
                Intrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
                effectSelectionActivity.getViewModel().markTutorialShown();
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_DISMISS", bundle);
                return;
            }
            default: {
                int companionInit = EffectSelectionActivity.companionInit;
                Intrinsics.checkNotNullParameter(effectSelectionActivity, "this$0");
                effectSelectionActivity.getViewModel().markTutorialShown();
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_BUTTON", bundle);
                return;
            }
        }
    }
}
