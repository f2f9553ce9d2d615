/*
 * A suspend lambda that saves the result view model's after image to the gallery. It reads
 * afterImage from the current UiState; a null image yields null without saving, otherwise
 * ImageProcessor.saveToGallery is called with the bitmap and the app-name string. Any Throwable,
 * including one thrown while reading the state, is caught and returned as a Kotlin failure value
 * rather than thrown. invoke returns that outcome directly.
 */
package velvavel.result;

import android.graphics.Bitmap;

import ixvelio.app.remove.R;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import app.remove.erase.ImageProcessor;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SaveImageSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final ResultViewModel viewModel;

    public SaveImageSuspend(ResultViewModel resultViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = resultViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The argument passed to create, the coroutine scope when invoked, is kept in value for
        // the body.
        SaveImageSuspend saveImageSuspend = new SaveImageSuspend(this.viewModel, continuation);
        saveImageSuspend.value = obj;
        return saveImageSuspend;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveImageSuspend)this.create((CoroutineScope)obj, (Continuation)obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any state is read.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        ResultViewModel resultViewModel = this.viewModel;
        Object outcome;
        try {
            Bitmap bitmap = ((UiState) resultViewModel.uiState.getValue()).afterImage;
            // Starts as null, so a missing after image returns null instead of a save outcome.
            outcome = null;
            if (bitmap != null) {
                ImageProcessor imageProcessor = resultViewModel.imageProcessor();
                String string = resultViewModel.getContext().getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                outcome = imageProcessor.saveToGallery(bitmap, string);
            }
        } catch (Throwable error) {
            outcome = ResultKt.createFailure(error);
        }
        return outcome;
    }
}
