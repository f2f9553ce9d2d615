/*
 * A coroutine body that does no work: invokeSuspend only rethrows a failed result and returns
 * Unit.
 */
package app.enhance;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EnhanceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {




    public EnhanceCoroutine(Continuation completion) {

        super(2, completion);


    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EnhanceCoroutine( completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke builds a new instance for the given completion and runs its body directly,
        // returning Unit; the first argument is ignored here, as it is in create.
        EnhanceCoroutine coroutine = new EnhanceCoroutine((Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
