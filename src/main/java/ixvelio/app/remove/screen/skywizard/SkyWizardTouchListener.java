/*
 * Handles touches for the sky wizard, with mode choosing the behavior. Mode 0 calls
 * showFilterLayout on any touch while the panel held in rightPanel is visible, and lets the touch
 * continue. Any other mode drives a press-and-hold compare: the editor shows the original image
 * while a finger is down and returns to the edited image when the finger lifts or the gesture is
 * cancelled.
 */
package ixvelio.app.remove.screen.skywizard;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.SkyWizardBinding;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.internal.Intrinsics;

public final class SkyWizardTouchListener implements View.OnTouchListener {

    public final int mode;
    public final SkyWizardActivity activity;
    public SkyWizardTouchListener(
            SkyWizardActivity activity,
            int i
    ) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(
            View view,
            MotionEvent motionEvent
    ) {
        int i = this.mode;
        SkyWizardActivity skyWizardActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SkyWizardActivity.requestCode;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                SkyWizardBinding mainActivityBinding = skyWizardActivity.binding;
                // Throws a Kotlin uninitialized-property error if the binding is read before it is
                // set.
                if (mainActivityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout constraintLayout = (ConstraintLayout) mainActivityBinding.rightPanel;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "filterLayout");
                // Runs on every touch event, down, move or up, while the panel is visible; a
                // hidden panel is left alone.
                if (constraintLayout.getVisibility() == View.VISIBLE) {
                    skyWizardActivity.showFilterLayout();
                }
                // Returning false lets the view's own touch handling still run.
                return false;
            default:
                int i3 = SkyWizardActivity.requestCode;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                // Masking drops the pointer index bits, so the checks below compare plain action
                // codes.
                int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
                if (action != 0) {
                    // 1 is ACTION_UP and 3 is ACTION_CANCEL; handling cancel as well means an
                    // interrupted press still restores the edited image and releases the button,
                    // while moves change nothing.
                    if (action == 1 || action == 3) {
                        SkyWizardBinding mainActivityBinding2 = skyWizardActivity.binding;
                        if (mainActivityBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((SkyWizardEditorView) mainActivityBinding2.editorView).showOriginal(false);
                        SkyWizardBinding mainActivityBinding3 = skyWizardActivity.binding;
                        if (mainActivityBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageButton) mainActivityBinding3.undoButton).setPressed(false);
                    }
                } else {
                    // 0 is ACTION_DOWN: the original shows and the button stays pressed until up
                    // or cancel, and the compare event is logged once per press.
                    SkyWizardBinding mainActivityBinding4 = skyWizardActivity.binding;
                    if (mainActivityBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((SkyWizardEditorView) mainActivityBinding4.editorView).showOriginal(true);
                    SkyWizardBinding mainActivityBinding5 = skyWizardActivity.binding;
                    if (mainActivityBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageButton) mainActivityBinding5.undoButton).setPressed(true);
                    Bundle bundle = new Bundle();
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKY_EDITOR_CLICK_COMPARE", bundle);
                }
                // Every event is consumed, which is what lets the later up or cancel reach this
                // listener after the down.
                return true;
        }
    }
}
