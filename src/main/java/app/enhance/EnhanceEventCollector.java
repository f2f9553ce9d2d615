/*
 * Coroutine body that reacts to one UI event of the enhance screen by updating its views. create
 * stores the event, and invokeSuspend compares it with the EnhanceStep and UiEvent values in turn.
 * Depending on the match it shows or hides the blocking view, tutorial, errors, loading popup or
 * no-faces dialog, opens the result after a successful save, or clears face selection on reset.
 * PROCESSING, PROCESSED and any event matching no branch change nothing, and the body never
 * suspends.
 */
package app.enhance;

import android.view.View;
import android.widget.TextView;

import app.base.CancelOkDialogAction;
import app.dailylimit.ActionDialog;
import androidx.core.content.ContextCompat;
import event.UiEvent;
import ui.state2.EnhanceStep;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.enhance.FacesController;

public final class EnhanceEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final EnhanceImageActivity activity;

    public EnhanceEventCollector(EnhanceImageActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object obj, Continuation continuation) {
        EnhanceEventCollector enhanceEventCollector = new EnhanceEventCollector(activity, continuation);
        // The event arrives as the receiver argument and is kept here for invokeSuspend.
        enhanceEventCollector.event = obj;
        return enhanceEventCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EnhanceEventCollector enhanceEventCollector =
                (EnhanceEventCollector) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invoke runs the body at once on the new copy, so each event gets its own instance and
        // this one is never reused.
        enhanceEventCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object enhanceEvent = event;
        // Branches are chosen by equals, not identity, and the first match wins.
        if (Intrinsics.areEqual(enhanceEvent, EnhanceStep.second)) {
            // The second step covers the screen with the blocking view and hides the retry button.
            activity.binding.blockView.setVisibility(View.VISIBLE);
            activity.binding.btnRetry.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(enhanceEvent, EnhanceStep.third)) {
            // The third step removes the blocking overlay.
            activity.binding.blockView.setVisibility(View.GONE);
            // ci.k_2.v0(activity): a helper in no file, left out.
            // The tutorial shows if either of the two flags is still false, so it keeps showing
            // until both have been set.
            if (!com.facebook.internal.y_2.u(com.facebook.internal.y_2.t(), "SHOWN_ENHANCE_SLIDER_TUTORIAL", false) ||
                    !com.facebook.internal.y_2.u(com.facebook.internal.y_2.t(), "SHOWN_ENHANCE_MODELS_TUTORIAL", false)) {
                activity.binding.tutorialStub.setOnInflateListener(new TutorialInflateListener(activity));
                // The listener is set before inflating so it sees the inflation, and inflate runs
                // only while no tutorial view exists, since a ViewStub can be inflated once.
                if (activity.getTutorialView() == null) {
                    activity.binding.tutorialStub.inflate();
                }
            }
        } else if (Intrinsics.areEqual(enhanceEvent, EnhanceStep.fourth)) {
            activity.showError();
        } else if (Intrinsics.areEqual(enhanceEvent, EnhanceStep.fifth)) {
            activity.showNetworkError();
        } else if (Intrinsics.areEqual(enhanceEvent, UiEvent.PROCESSING) ||
                Intrinsics.areEqual(enhanceEvent, UiEvent.PROCESSED)) {
            // nothing to do for these states
        } else if (Intrinsics.areEqual(enhanceEvent, UiEvent.SAVING)) {
            // Saving shows the loading popup with the save-image text; SAVE_COMPLETED or
            // SAVE_SUCCESS hides it again.
            String string = activity.getString(R.string.popup_loading_save_image);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            activity.showLoading(string);
        } else if (Intrinsics.areEqual(enhanceEvent, UiEvent.SAVE_FAILED)) {
            activity.showError();
        } else if (Intrinsics.areEqual(enhanceEvent, UiEvent.SAVE_COMPLETED)) {
            activity.hideLoading();
        } else if (Intrinsics.areEqual(enhanceEvent, UiEvent.SAVE_SUCCESS)) {
            // Skipped when usageCounted is set, so a use already counted adds nothing here.
            if (!activity.usageCounted) {
                com.facebook.internal.y_2.Z(com.facebook.internal.y_2.A() + 1);
            }
            // The value returned for this key, plus one, is passed back with the same key; for
            // example, 4 becomes 5.
            int savedCount = com.facebook.internal.y_2.w(com.facebook.internal.y_2.t(), "SAVED_ENHANCE_IMAGE_COUNT") + 1;
            com.facebook.internal.y_2.T(com.facebook.internal.y_2.t(), savedCount, "SAVED_ENHANCE_IMAGE_COUNT");
            activity.hideLoading();
            // The loading popup is hidden before the result screen opens with the view model's
            // saved image.
            activity.openResult(activity.getViewModel().getSavedImage(), "", "");
        } else if (Intrinsics.areEqual(enhanceEvent, EnhanceStep.sixth)) {
            final EnhanceImageActivity enhanceImageActivity = activity;

                // The sixth step greys every option label to ink400 before showing the no-faces
                // dialog.
                for (TextView textView : enhanceImageActivity.optionViews) {
                        textView.setTextColor(ContextCompat.getColor(enhanceImageActivity, R.color.ink400));
                    }
                    String string2 = enhanceImageActivity.getString(R.string.popup_no_detected_faces_body);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    CancelOkDialogAction cancelOkDialogAction = new CancelOkDialogAction(enhanceImageActivity, 2);
                    ActionDialog actionDialog = new ActionDialog();
                    actionDialog.title = "";
                    actionDialog.message = string2;
                    actionDialog.title = "";
                    actionDialog.secondaryAction = null;
                    actionDialog.primaryAction = cancelOkDialogAction;
                    // Only a primary action is set, and setCancelable(false) keeps back presses
                    // and outside taps from closing it, so that action is the way out.
                    actionDialog.setCancelable(false);
                    actionDialog.dismissListener = null;
                    actionDialog.gravity = 17;
                    actionDialog.icon = null;
                    actionDialog.show(enhanceImageActivity.getSupportFragmentManager(), null);
        } else if (Intrinsics.areEqual(enhanceEvent, UiEvent.RESET)) {
            FacesController facesController = activity.faceController;
            // faceController is a late-initialized property, so a reset that arrives before it is
            // set throws UninitializedPropertyAccessException.
            if (facesController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("faceController");
                throw null;
            }
            facesController.clear();
            // Once the controller's faces are cleared, the edit state returns to the shared
            // NoFaceSelected instance.
            activity.getViewModel().setEditState(NoFaceSelected.InstanceNoFaceSelected);
        }
        return Unit.INSTANCE;
    }
}
