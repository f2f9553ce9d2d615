/*
 * A single click listener for the enhance screen whose behavior is picked by an action code fixed
 * at construction. onClick maps codes 0 to 10 to back, zoom x2, zoom x4, unlock pro, reload and
 * the slider and model tutorial controls; every other code, negatives included, falls to the model
 * tutorial dismiss handler. Handlers change the activity's binding, launch enhancement on the view
 * model's scope on the IO dispatcher, and log Firebase Analytics events. Each binding read goes
 * through Intrinsics.checkNotNull, so a click while activity.binding is null throws
 * NullPointerException.
 */
package app.enhance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;
import com.facebook.internal.y_2;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import app.binding.EnhanceLayoutBinding;
import kotlin.Pair;
import util.BooleanUtils;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class EnhanceClickListener implements View.OnClickListener {

    public final EnhanceImageActivity activity;

    /**
     * TutorialInflateListener creates this with 5 for taps on the overlay and 6 for its action
     * button.
     */
    public final int action;

    public EnhanceClickListener(EnhanceImageActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only 0 to 10 have their own case; 11 and any out-of-range value reach default.
        switch (action) {
            case 0:  onBackClick();
            break;
            case 1: onZoomX2Click();
            break;
            case 2: onZoomX4Click();
            break;
            case 3: onUnlockProClick();
            break;
            case 4: onReloadClick();
            break;
            case 5: onSliderTutorialDismissClick();
            break;
            case 6: onSliderTutorialButtonClick();
            break;
            case 7: onSpotlightClick();
            break;
            case 8: onModel1SpotlightClick();
            break;
            case 9: onModel2SpotlightClick();
            break;
            case 10: onModelTutorialButtonClick();
            break;
            default: onModelTutorialDismissClick();
            break;
        }
    }

private void   onBackClick() {
    EnhanceImageActivity activity = this.activity;
    activity.onBackPressed();
}

private void   onUnlockProClick() {
    EnhanceImageActivity activity = this.activity;
    EnhanceLayoutBinding binding = activity.binding;
    Intrinsics.checkNotNull(binding);
    View vUnlockPro = binding.vUnlockPro;
    // The unlock banner is hidden before the premium screen opens.
    vUnlockPro.setVisibility(View.GONE);
    Intent it = PremiumPlanActivity.Companion.newIntent(activity,
        "image_enhance_more_face_detected", false);
    activity.premiumLauncher.launch(it);
}

private void   onReloadClick() {
    EnhanceImageActivity activity = this.activity;
    EnhanceLayoutBinding binding = activity.binding;
    Intrinsics.checkNotNull(binding);
    // Reload reuses the zoom level currently in effect. The x2 button is disabled while x2 is
    // active, so a disabled x2 gives 2 and anything else gives 4. For example, after onZoomX4Click
    // x2 is enabled again, so reload enhances at 4.
    int level = (!binding.zoomX2Button.isEnabled()) ?
        2 : 4;
    EnhanceImageViewModel viewModel = activity.getViewModel();
    // Running on the view model's scope ties the work to the view model's lifetime, and the IO
    // dispatcher keeps it off the main thread.
    BooleanUtils.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), 0,
        (scope, continuation) -> new EnhanceImageCoroutine(viewModel, level, false).invoke(continuation), 2);
}

private void   onZoomX2Click() {
    EnhanceImageActivity activity = this.activity;
    EnhanceLayoutBinding binding = activity.binding;
    Intrinsics.checkNotNull(binding);
    // Disabling the chosen button marks it as the active level and the other is re-enabled;
    // onReloadClick reads this state to pick its level.
    binding.zoomX2Button.setEnabled(false);
    EnhanceLayoutBinding binding1 = activity.binding;
    Intrinsics.checkNotNull(binding1);
    binding1.zoomX4Button.setEnabled(true);
    EnhanceImageViewModel viewModel = activity.getViewModel();
    BooleanUtils.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), 0,
        (scope, continuation) -> new EnhanceImageCoroutine(viewModel, 2, false).invoke(continuation), 2);
    Bundle b = new Bundle();

    // The zoom factor is logged as a string parameter, "2" here, not as a number.
    String value = String.valueOf(2);
    Pair[] entries = new Pair[]{new Pair("zoom_factor", value)};
    b.putAll(BundleKt.bundleOf(entries));
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_ENHANCE_CLICK_ZOOM", b);
}

private void   onZoomX4Click() {
    EnhanceImageActivity activity = this.activity;
    // When y_2.K() returns false the x4 level is not applied: the premium screen opens and the
    // buttons, the enhancement and the analytics event are left as they were.
    if (!(y_2.K())) {
        Intent it = PremiumPlanActivity.Companion.newIntent(activity,
            "select_enhance_quality", false);
        activity.premiumLauncher.launch(it);
        return;
    }

    EnhanceLayoutBinding binding = activity.binding;
    Intrinsics.checkNotNull(binding);
    // This mirrors onZoomX2Click with the two buttons' roles swapped and level 4.
    binding.zoomX4Button.setEnabled(false);
    EnhanceLayoutBinding binding1 = activity.binding;
    Intrinsics.checkNotNull(binding1);
    binding1.zoomX2Button.setEnabled(true);
    EnhanceImageViewModel viewModel = activity.getViewModel();
    BooleanUtils.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), 0,
        (scope, continuation) -> new EnhanceImageCoroutine(viewModel, 4, false).invoke(continuation), 2);
    Bundle b = new Bundle();

    String value = String.valueOf(4);
    Pair[] entries = new Pair[]{
        new Pair("zoom_factor", value)};
    b.putAll(BundleKt.bundleOf(entries));
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(
         "EDITOR_ENHANCE_CLICK_ZOOM", b);
}

private void   onSliderTutorialDismissClick() {
    EnhanceImageActivity activity = this.activity;
    activity.dismissTutorial();
    Bundle b = new Bundle();
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(
         "TUTORIAL_VIEW_BEFORE_AFTER_CLICK_DISMISS", b);
}

private void   onSliderTutorialButtonClick() {
    EnhanceImageActivity activity = this.activity;

    Bundle b = new Bundle();
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BEFORE_AFTER_CLICK_BUTTON", b);
    // This handler logs before showing the tutorial, while the dismiss handlers log and close it.
    activity.showTutorial();
}

private void   onSpotlightClick() {
    EnhanceImageActivity activity = this.activity;
    // The three spotlight handlers all log the same event name; the two model spotlights also
    // click a model button first.
    activity.dismissTutorial();
    Bundle b = new Bundle();
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(
         "TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", b);
}

private void   onModel1SpotlightClick() {
    EnhanceImageActivity activity = this.activity;
    EnhanceLayoutBinding binding = activity.binding;
    Intrinsics.checkNotNull(binding);
    // performClick runs the model button's own click listener, so choosing through the spotlight
    // acts like tapping that button directly.
    binding.modelButton1.performClick();
    Bundle b = new Bundle();
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", b);
    // The tutorial is closed only after the model click and the log.
    activity.dismissTutorial();
}

private void   onModel2SpotlightClick() {
    EnhanceImageActivity activity = this.activity;
    EnhanceLayoutBinding binding = activity.binding;
    Intrinsics.checkNotNull(binding);
    binding.modelButton2.performClick();
    Bundle b = new Bundle();
    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", b);
    activity.dismissTutorial();
}
/**
 * The model tutorial's button and its dismiss both just close the tutorial and differ only in the
 * event name logged.
 */
private  void onModelTutorialButtonClick(){
    EnhanceImageActivity activity = this.activity;
    Bundle b = new Bundle();

    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_BUTTON", b);
    activity.dismissTutorial();
}
private void onModelTutorialDismissClick(){
    EnhanceImageActivity activity = this.activity;
    Bundle b = new Bundle();

    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_DISMISS", b);
    activity.dismissTutorial();
}
};
