package velvavel.result;

import android.graphics.Bitmap;

import com.karumi.dexter.R;

import kotlin.coroutines.Continuation;

import kotlin.Result;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import app.remove.erase.ImageProcessor;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Saves the current after image with the app name; the outcome is wrapped in a Result instead of
 * thrown.
 */
public final class SaveImageSuspend extends ContinuationImpl implements Function2 {
    public Object value;
    public final ResultViewModel viewModel;

    public SaveImageSuspend(ResultViewModel resultViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = resultViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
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
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        ResultViewModel resultViewModel = this.viewModel;
        Object outcome;
        try {
            // Reads the state at call time, so it saves whatever after image is current when the
            // coroutine runs.
            Bitmap bitmap = ((UiState) resultViewModel.uiStateFlow.getValue()).afterImage;
            // With no after image nothing is saved and the Result holds null.
            outcome = null;
            if (bitmap != null) {
                ImageProcessor imageProcessor = resultViewModel.imageProcessor;
                String string = resultViewModel.context.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Mask 12 leaves the last two optional parameters at their defaults.
                outcome = ImageProcessor.saveImage$default(imageProcessor, bitmap, string, null, 12);
            }
        } catch (Throwable error) {
            outcome = ResultKt.createFailure(error);
        }
        return new Result(outcome);
    }
}
