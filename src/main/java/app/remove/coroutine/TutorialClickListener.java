/*
 * Handles taps on the editor's tutorial overlays, with the action index choosing the behaviour.
 * Action 0 dismisses whichever tutorial is showing, 1 acts on the tutorial's main button, and 2 or
 * any other value handles the spotlighted tool of the auto AI or the brush tutorial. In cases 0
 * and 1 the auto AI tutorial is checked before the brush tutorial, so when both are visible only
 * the auto AI one is acted on. onDone, when given, runs on every path except the auto AI button
 * path.
 */
package app.remove.coroutine;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import app.binding.RemoveObjectBinding;
import databinding.RemoveTutorialBinding;

import app.overlay.SelectionMode;

import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import util.BooleanUtils;

public final class TutorialClickListener implements View.OnClickListener {
    public final RemoveObjectActivity activity;
    public final int action;
    /**
     * Optional callback run once a tap has been handled, and may be null.
     */
    public final Function0 onDone;

    public TutorialClickListener(RemoveObjectActivity removeObjectActivity, Function0 onDone, int action) {
        this.action = action;
        this.activity = removeObjectActivity;
        this.onDone = onDone;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Boxed into brushVisible when the brush tutorial view exists but is not visible.
        boolean notVisible = false;
        Function0 onDone = this.onDone;
        // Shared by cases 0 and 1. It stays null when the tutorial binding or its brush view is
        // absent, and otherwise becomes true or false by visibility.
        Boolean brushVisible = null;
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (action) {
            case 0: {
                int requestCode = RemoveObjectActivity.requestCode;
                RemoveTutorialBinding tutorialLayoutBinding = removeObjectActivity.tutorialBinding;
                View autoAiTutorial;
                Boolean autoAiVisible;
                // autoAiVisible is null, not false, when the binding or the auto AI view is
                // absent.
                if (tutorialLayoutBinding != null && (autoAiTutorial = tutorialLayoutBinding.autoAiTutorial) != null) {
                    autoAiVisible = autoAiTutorial.getVisibility() == View.VISIBLE;
                } else {
                    autoAiVisible = null;
                }
                if (BooleanUtils.isTrue(autoAiVisible)) {
                    Bundle bundle = new Bundle();
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS", bundle);
                    removeObjectActivity.dismissAutoAiTutorial();
                } else {
                    RemoveTutorialBinding tutorialLayoutBinding2 = removeObjectActivity.tutorialBinding;
                    if (tutorialLayoutBinding2 != null) {
                        View brushTutorial = tutorialLayoutBinding2.brushTutorial;
                        if (brushTutorial != null) {
                            brushVisible = brushTutorial.getVisibility() == View.VISIBLE ? true : notVisible;
                        }
                    }
                    if (BooleanUtils.isTrue(brushVisible)) {
                        Bundle bundle = new Bundle();
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_DISMISS", bundle);
                        removeObjectActivity.dismissBrushTutorial();
                    } else {
                        // With neither tutorial visible, the tap falls through to brush mode.
                        removeObjectActivity.showBrushMode();
                    }
                }
                // Runs after whichever of the three branches above was taken.
                if (onDone != null) {
                    onDone.invoke();
                }
                return;
            }
            case 1: {
                int requestCode = RemoveObjectActivity.requestCode;
                RemoveTutorialBinding tutorialLayoutBinding = removeObjectActivity.tutorialBinding;
                View autoAiTutorial;
                Boolean autoAiVisible;
                if (tutorialLayoutBinding != null && (autoAiTutorial = tutorialLayoutBinding.autoAiTutorial) != null) {
                    autoAiVisible = autoAiTutorial.getVisibility() == View.VISIBLE;
                } else {
                    autoAiVisible = null;
                }
                if (BooleanUtils.isTrue(autoAiVisible)) {
                    com.facebook.internal.y_2.V(com.facebook.internal.y_2.t(), "SHOWN_AI_TUTORIAL", true);
                    Bundle bundle = new Bundle();
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON", bundle);
                    // This is the only path in case 1 that skips onDone. startAutoAi follows the
                    // y_2 call and the logged event.
                    removeObjectActivity.startAutoAi();
                } else {
                    RemoveTutorialBinding tutorialLayoutBinding2 = removeObjectActivity.tutorialBinding;
                    if (tutorialLayoutBinding2 != null) {
                        View brushTutorial = tutorialLayoutBinding2.brushTutorial;
                        if (brushTutorial != null) {
                            brushVisible = brushTutorial.getVisibility() == View.VISIBLE ? true : notVisible;
                        }
                    }
                    if (BooleanUtils.isTrue(brushVisible)) {
                        // Both brush outcomes end in showBrushMode and onDone. The visible case
                        // adds the y_2 call with show_brush and the analytics event.
                        com.facebook.internal.y_2.V(com.facebook.internal.y_2.t(), "show_brush", true);
                        Bundle bundle = new Bundle();
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_BUTTON", bundle);
                        removeObjectActivity.showBrushMode();
                        if (onDone != null) {
                            onDone.invoke();
                        }
                    } else {
                        removeObjectActivity.showBrushMode();
                        if (onDone != null) {
                            onDone.invoke();
                        }
                    }
                }
                return;
            }
            case 2: {
                int requestCode = RemoveObjectActivity.requestCode;
                // The tutorial is dismissed before the tool is selected, then the event is logged
                // and onDone runs.
                removeObjectActivity.dismissAutoAiTutorial();
                RemoveObjectBinding removeObjectBinding = removeObjectActivity.binding;
                // The spotlighted option picks its tool on the tool row.
                removeObjectBinding.toolsView.selectTool(SelectionMode.AUTO);
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_SPOTLIGHT", bundle);
                if (onDone != null) {
                    onDone.invoke();
                }
                return;
            }
            default: {
                // Covers any value other than 0, 1 and 2, and mirrors case 2 for the brush
                // tutorial, selecting MANUAL instead of AUTO.
                int requestCode = RemoveObjectActivity.requestCode;
                removeObjectActivity.dismissBrushTutorial();
                RemoveObjectBinding removeObjectBinding = removeObjectActivity.binding;
                removeObjectBinding.toolsView.selectTool(SelectionMode.MANUAL);
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT", bundle);
                if (onDone != null) {
                    onDone.invoke();
                }
                return;
            }
        }
    }
}
