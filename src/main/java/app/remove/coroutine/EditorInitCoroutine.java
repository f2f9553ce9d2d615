/*
 * Acts as the body of a coroutine bound to one view model. create builds a fresh instance sharing
 * that view model, invoke runs the instance with Unit, and invokeSuspend returns the decoded
 * original image.
 */
package app.remove.coroutine;

import kotlin.ResultKt;

import app.remove.erase.ImageProcessor;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that reads the photo being edited through the view model's image processor once, without suspending.
 */
public final class EditorInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoveObjectViewModel editor;

    public EditorInitCoroutine(RemoveObjectViewModel removeObjectViewModel, Continuation continuation) {
        super(2, continuation);
        this.editor = removeObjectViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance for each start keeps each run's continuation separate.
        return new EditorInitCoroutine(this.editor, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EditorInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here. The body never suspends, so the decoded bitmap
        // itself becomes the coroutine's result.
        ResultKt.throwOnFailure(obj);
        ImageProcessor imageProcessor = this.editor.getImageProcessor();
        return imageProcessor.decodeBitmap(imageProcessor.originalImage());
    }
}
