/*
 * Coroutine body for a two-argument suspend function that completes at once with Unit. invoke
 * builds a fresh instance tied to the given continuation and runs its body once. invokeSuspend
 * only rethrows a failed result and otherwise returns Unit, so a call never suspends.
 */
package app.premium;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PurchaseLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public PurchaseLoader(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PurchaseLoader(continuation);
    }

    @Override
    public final Object invoke(Object purchases, Object continuation) {
        List list = (List) purchases;
        Continuation loader = (Continuation) continuation;
        PurchaseLoader purchaseLoader = new PurchaseLoader(loader);
        Unit unit = Unit.INSTANCE;
        purchaseLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows the exception carried by a failed Result; the Unit that invoke
        // passes goes straight through.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
