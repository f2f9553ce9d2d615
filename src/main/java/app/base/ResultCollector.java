/*
 * Suspend block of two arguments that passes its first argument to onResult and completes with
 * Unit without suspending. create copies the callback into a fresh instance holding the value.
 * invoke runs that instance immediately, and invokeSuspend rethrows a failed resume result before
 * calling the callback.
 */
package app.base;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Coroutine block that hands the value it receives to the callback */
public final class ResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create, then read by invokeSuspend.
     */
    public Object value;

    public final Function1 $onResult;

    public ResultCollector(Function1 onResult, Continuation continuation) {
        // 2 is the block's parameter count, the value and the continuation.
        super(2, continuation);

        this.$onResult = onResult;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {

        ResultCollector resultCollector = new ResultCollector(this.$onResult, continuation);

        resultCollector.value = value;

        return resultCollector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {

        Continuation<? super Unit> continuation = (Continuation<? super Unit>) object2;
        // A new instance is made for each call, so concurrent invocations do not share value.
        ResultCollector resultCollector = (ResultCollector) create(object, continuation);

        Unit unit = Unit.INSTANCE;
        resultCollector.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the block was resumed with a failure, in which case onResult is not called.
        ResultKt.throwOnFailure(object);

        Object object2 = this.value;

        this.$onResult.invoke(object2);

        return Unit.INSTANCE;
    }
}
