/*
 * A suspend lambda run for each UiState emitted by the result view model. It draws the before and
 * after bitmaps into the fragment's two image views and, when showSavedMessage is set, shows a
 * saved popup and clears the flag in the view model. Clearing the flag through the state flow
 * makes the next state carry false, so the popup appears once per save. It never suspends; invoke
 * runs the body at once and returns Unit.
 */
package velvavel.result;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import anime.result.ui.LoadingDialog;

import kotlin.ResultKt;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.onboarding.VelvaVelResultFragment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class VelvaVelResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VelvaVelResultFragment fragment;
    public Object state;

    public VelvaVelResultCollector(VelvaVelResultFragment velvaVelResultFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = velvaVelResultFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VelvaVelResultCollector velvaVelResultCollector = new VelvaVelResultCollector(this.fragment, continuation);
        // Keeps the emitted UiState in state for invokeSuspend to read.
        velvaVelResultCollector.state = obj;
        return velvaVelResultCollector;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        VelvaVelResultCollector velvaVelResultCollector = (VelvaVelResultCollector) create((UiState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        velvaVelResultCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UiState uiState = (UiState) this.state;
        int defaultValue = VelvaVelResultFragment.defaultValue;
        VelvaVelResultFragment velvaVelResultFragment = this.fragment;
        velvaVelResultFragment.getClass();
        Bitmap bitmap = uiState.beforeImage;
        // A null bitmap leaves whatever the view already shows, so a partial state never blanks an
        // image.
        if (bitmap != null) {
            ((ImageView) velvaVelResultFragment.getBinding().button).setImageBitmap(bitmap);
        }
        Bitmap bitmap2 = uiState.afterImage;
        if (bitmap2 != null) {
            ((ImageView) velvaVelResultFragment.getBinding().infoGroup).setImageBitmap(bitmap2);
        }
        // The popup goes through the child fragment manager, which ties it to this fragment, and
        // uses the saved-image title string.
        if (uiState.showSavedMessage) {
            LoadingDialog.Companion dialogLauncher = LoadingDialog.Companion;
            FragmentManager childFragmentManager = velvaVelResultFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            String string = velvaVelResultFragment.getString(R.string.popup_saved_image_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            dialogLauncher.show(childFragmentManager, string);
            MutableStateFlow stateFlow = velvaVelResultFragment.getResultViewModel().uiState;
            // This compareAndSet loop retries until the copy made with mask 3 (both bitmaps kept,
            // showSavedMessage false) replaces exactly the value it was built from, so an update
            // made in between is not lost.
            while (true) {
                Object value = stateFlow.getValue();
                if (stateFlow.compareAndSet(value, UiState.copy$default((UiState) value, null, null, false, 3))) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
