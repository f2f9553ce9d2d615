/*
 * Coroutine body that tells the view model's image processor to delete its image and then finishes
 * with Unit. It never suspends, so starting it does the deletion right away on the calling thread.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class ReleaseFiltersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FilterViewModel viewModel;

    public ReleaseFiltersCoroutine(FilterViewModel captureVM, Continuation continuation) {
        super(2, continuation);
        this.viewModel = captureVM;
    }


    public final Continuation create(Object obj, Continuation continuation) {
        return new ReleaseFiltersCoroutine(viewModel, continuation);
    }


    /**
     * Discards the value of invokeSuspend and always returns Unit. Nothing is lost, because the
     * body itself only ever returns Unit.
     */
    public final Object invoke(Object obj, Object obj2) {
        ReleaseFiltersCoroutine coroutine = (ReleaseFiltersCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }


    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if this body was resumed with one, so deleteImage is skipped in
        // that case.
        ResultKt.throwOnFailure(obj);
        viewModel.getProcessor().getImageProcessor().deleteImage();
        return Unit.INSTANCE;
    }

}
