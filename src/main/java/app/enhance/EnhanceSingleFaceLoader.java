/*
 * A coroutine body, written as a SuspendLambda, that calls EnhanceImageViewModel's loadBitmap for
 * one face string. create copies the view model and the face into a fresh instance for each
 * launch, and invoke runs that copy. invokeSuspend uses label to either start the load or finish
 * after a resume.
 */
package app.enhance;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Loads one enhanced face (its URL from the backend) through the view model's image loader, so that it is cached
 * when the user picks it.
 */
public final class EnhanceSingleFaceLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * It is 0 before the load starts and 1 once the load has been started; a resumed call sees 1
     * and only rethrows any failure.
     */
    public int label;
    public final EnhanceImageViewModel viewModel;
    public final String face;

    public EnhanceSingleFaceLoader(EnhanceImageViewModel viewModel, String face, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.face = face;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EnhanceSingleFaceLoader(viewModel, face, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((EnhanceSingleFaceLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (label == 0) {
            ResultKt.throwOnFailure(obj);
            label = 1;
            // If loadBitmap suspends, the marker is returned so the caller waits; invokeSuspend is
            // later called again with label 1.
            if (EnhanceImageViewModel.Companion.loadBitmap(viewModel, face, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        } else {
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
