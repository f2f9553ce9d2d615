/*
 * Handles sky wizard clicks, with mode choosing the action. Mode 0 restarts the view model's
 * loaders, modes 1 and 2 move an entry between the undo and redo stacks and publish the new top,
 * mode 3 opens a revert confirmation, and any other mode acts as a back press. Undo and redo
 * update the shared state flow with a compare-and-set loop, so a change made by another writer is
 * not lost.
 */
package ixvelio.app.remove.screen.skywizard;

import android.os.Bundle;
import android.view.View;

import java.util.Stack;

import app.base.BaseActivity;
import anime.result.ui.ScreenProvider;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import util.BooleanUtils;
import ixvelio.app.remove.R;

public final class SkyWizardClickListener implements View.OnClickListener {

    /**
     * Chosen once at construction and read on every click.
     */
    public final int mode;
    public final SkyWizardActivity activity;
    public SkyWizardClickListener(
            SkyWizardActivity activity,
            int i
    ) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        int i = this.mode;
        SkyWizardActivity skyWizardActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SkyWizardActivity.requestCode;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                // Launches the same mask, background and selection loaders the view model starts
                // in its constructor, leaving out the ad-state collector, so a click runs those
                // three loads again.
                SkyWizardViewModel viewModelSkyWizard = skyWizardActivity.getViewModel();
                viewModelSkyWizard.getClass();
                BooleanUtils.launch(ViewModelKt.getViewModelScope(viewModelSkyWizard), null, 0, new LoadMaskBitmap(viewModelSkyWizard, null), 3);
                BooleanUtils.launch(ViewModelKt.getViewModelScope(viewModelSkyWizard), null, 0, new LoadSkyBackgrounds(viewModelSkyWizard, null), 3);
                BooleanUtils.launch(ViewModelKt.getViewModelScope(viewModelSkyWizard), null, 0, new ObserveSelection(viewModelSkyWizard, null), 3);
                return;
            case 1:
                int i3 = SkyWizardActivity.requestCode;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                SkyWizardViewModel viewModelSkyWizard2 = skyWizardActivity.getViewModel();
                Stack stack = viewModelSkyWizard2.undoStack;
                // An empty undo stack skips the change, but the event below is still logged.
                if (!stack.isEmpty()) {
                    Object pop = stack.pop();
                    // Moves the newest entry to redo, and the state then gets the entry now on top
                    // of undo, or null when none is left; with undo [a, b], one click moves b and
                    // passes a, and a second click moves a and passes null.
                    viewModelSkyWizard2.redoStack.push((String) pop);
                    MutableStateFlow stateFlow = viewModelSkyWizard2.state;
                    boolean z3;
                    // Reads, copies and retries until compareAndSet succeeds, so an update made by
                    // another writer between the read and the write is not overwritten.
                    do {
                        Object value = stateFlow.getValue();
                        z3 = stateFlow.compareAndSet(value, SkyWizardUiModel.copy((SkyWizardUiModel) value, null, null, null, 0, (String) CollectionsKt.lastOrNull(stack), 0.0f, 0.0f, null, null, null, false, false, null, 8175));
                    } while (!z3);
                }
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKY_EDITOR_CLICK_UNDO", bundle);
                return;
            case 2:
                int i4 = SkyWizardActivity.requestCode;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                SkyWizardViewModel viewModelSkyWizard3 = skyWizardActivity.getViewModel();
                Stack stack2 = viewModelSkyWizard3.redoStack;
                // Mirror of undo: with redo [c] and undo [a], a click moves c onto undo and passes
                // c, the new top, to the state; an empty redo stack changes nothing but is still
                // logged.
                if (!stack2.isEmpty()) {
                    Object pop2 = stack2.pop();
                    Stack stack3 = viewModelSkyWizard3.undoStack;
                    stack3.push((String) pop2);
                    MutableStateFlow stateFlow2 = viewModelSkyWizard3.state;
                    boolean z3;
                    do {
                        Object value2 = stateFlow2.getValue();
                        z3 = stateFlow2.compareAndSet(value2, SkyWizardUiModel.copy((SkyWizardUiModel) value2, null, null, null, 0, (String) CollectionsKt.lastOrNull(stack3), 0.0f, 0.0f, null, null, null, false, false, null, 8175));
                    } while (!z3);
                }
                Bundle bundle2 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKY_EDITOR_CLICK_REDO", bundle2);
                return;
            case 3:
                int i5 = SkyWizardActivity.requestCode;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                String string = skyWizardActivity.getString(R.string.popup_revert_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = skyWizardActivity.getString(R.string.popup_revert_body);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = skyWizardActivity.getString(R.string.popup_revert_button);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // The confirm button runs SkyWizardClickAction with the activity; nothing is
                // reverted here directly.
                BaseActivity.showConfirmDialog(skyWizardActivity, string, string2, string3, new SkyWizardClickAction(skyWizardActivity, 0), (Function0) ScreenProvider.Companion.getScreen15(), 4);
                // Both events are logged when the dialog opens, before the user answers it.
                Bundle bundle3 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKY_EDITOR_CLICK_REVERT", bundle3);
                Bundle bundle4 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKY_EDITOR_REVERT_LAUNCH", bundle4);
                return;
            default:
                int i6 = SkyWizardActivity.requestCode;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                // Any mode other than 0 to 3 behaves as the back action.
                skyWizardActivity.onBackPressed();
                return;
        }
    }
}
