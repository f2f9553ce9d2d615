/*
 * A coroutine body that saves the current restyled image to the device gallery and records the
 * outcome. It loads the bitmap from restyledImagePath in the view model's state and passes it,
 * with the app name, to the image processor. A returned Uri is wrapped in a SaveResult. The state
 * is then marked saved, the view model is notified, and isSaved is set. saveImage launches it on
 * the IO dispatcher.
 */
package restyle;

import android.graphics.Bitmap;

import ixvelio.app.remove.R;

import app.remove.erase.ImageProcessor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import save.SaveResult;

public final class SaveImageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RestyleViewModel $viewModel;

    public SaveImageAction(RestyleViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        $viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveImageAction saveImageAction = new SaveImageAction($viewModel, continuation);
        return saveImageAction;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((SaveImageAction) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons;
        coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The path is read when this runs, so a restyle that finishes afterwards is not what gets
        // saved.
        Bitmap bitmap = $viewModel.imageProcessor().loadBitmap(((RestyleUiState) $viewModel.uiStateFlow.getValue()).restyledImagePath);
        String string = $viewModel.getContext().getString(R.string.app_name);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        android.net.Uri savedUri = $viewModel.imageProcessor().saveToGallery(bitmap, string);
        // A null Uri gives a null saveResult, but saved is still set to true below, so saved with
        // a null saveResult marks a save that returned no Uri.
        SaveResult saveResult = savedUri == null ? null : new SaveResult(savedUri);
        MutableStateFlow stateFlow;
        Object value;
        RestyleUiState restyleUiState;
        // Retry until the save result and saved flag are stored.
        do {
            stateFlow = $viewModel.uiState;
            value = stateFlow.getValue();
            // Mask 975 clears only bits 16 and 32, so only saveResult and saved take new values;
            // isLoading keeps its current value despite the false argument, and errorCode is kept.
            restyleUiState = (RestyleUiState) value;
        } while (!stateFlow.compareAndSet(value, RestyleUiState.copy$default(restyleUiState, null, null, null, null, saveResult, true, false, null, null, 975)));
        // Called only after the state swap has succeeded, with restyle as its argument.
        $viewModel.onImageSaved("restyle");
        // Set last, after the state update and the notification.
        $viewModel.isSaved = true;
        return Unit.INSTANCE;
    }
}
