/*
 * Coroutine body that decodes a base64 string into a bitmap using the view model's context and
 * returns it without suspending. create copies the string and the view model into a fresh
 * instance, and invoke runs it with Unit.
 */
package app.remove.coroutine;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import util.Base64BitmapsKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MaskLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoveObjectViewModel editor;
    public final String maskId;

    /**
     * The arguments come in the order string, continuation, view model, and create passes them in
     * that same order.
     */
    public MaskLoadCoroutine(String maskId, Continuation continuation, RemoveObjectViewModel removeObjectViewModel) {
        super(2, continuation);
        this.maskId = maskId;
        this.editor = removeObjectViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MaskLoadCoroutine(this.maskId, continuation, this.editor);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MaskLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The string stored in maskId is what decodeBase64Bitmap decodes. A failed resume result
        // is rethrown before that.
        return Base64BitmapsKt.decodeBase64Bitmap(this.editor.getContext(), this.maskId);
    }
}
