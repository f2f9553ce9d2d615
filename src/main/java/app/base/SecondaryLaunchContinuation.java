/*
 * Implements a two-argument suspend lambda that, given a coroutine scope, launches a child
 * coroutine whose block is a CollectStateThenFail for the held activity. create binds the scope to
 * a fresh instance, and invoke runs that instance's body at once. The body returns Unit right
 * after launching.
 */
package app.base;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import util.BooleanUtils;

public final class SecondaryLaunchContinuation extends SuspendLambda implements Function2 {
    /**
     * Despite the field name, it holds the BaseActivity passed to CollectStateThenFail.
     */
    public final BaseActivity viewModel;
    public Object scope;

    public SecondaryLaunchContinuation(BaseActivity baseActivity, Continuation completion) {
        super(2, completion);
        this.viewModel = baseActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SecondaryLaunchContinuation continuation = new SecondaryLaunchContinuation(this.viewModel, completion);
        continuation.scope = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        CoroutineScope coroutineScope = (CoroutineScope) first;
        // The new instance carries the scope, and the receiver keeps its own field unchanged.
        SecondaryLaunchContinuation continuation = (SecondaryLaunchContinuation) this.create(coroutineScope, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        int i = 3;
        // The block object is built once, here, with a null second argument, and passed to launch
        // as the block itself rather than wrapped in a lambda.
        BooleanUtils.launch(coroutineScope, null, 0, new CollectStateThenFail(this.viewModel, null), i);
        return Unit.INSTANCE;
    }
}
