/*
 * Reads a Compose State once when its coroutine runs and hands the value to a callback. The
 * CoroutineScope argument is ignored, and create copies both captured fields into the new
 * instance.
 */
package app.home.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;

public final class ProStatusForwarder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final State proStatus;

    public ProStatusForwarder(Function1 function1, State screenState, Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
        this.proStatus = screenState;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new ProStatusForwarder(callback, proStatus, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p1 = ((ProStatusForwarder) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        // The value is read once per run, so later changes to the State reach the callback only if
        // the coroutine is launched again. A value that is not a Boolean fails the cast.
        Boolean status = (Boolean) this.proStatus.getValue();
        this.callback.invoke(status);
        return Unit.INSTANCE;
    }
}
