/*
 * Implements a two-argument suspend lambda that, given a coroutine scope, launches a child
 * coroutine running CollectSecondaryFlow for the held activity. create binds the scope to a fresh
 * instance, and invoke creates that instance and runs its body at once. The body returns Unit
 * straight after launching and does not wait for the collection.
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

public final class ScopedLaunchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Despite the field name, it holds the BaseActivity handed to CollectSecondaryFlow.
     */
    public final BaseActivity viewModel;
    /**
     * Set only on instances made by create, and read by invokeSuspend.
     */
    public Object scope;

    public ScopedLaunchContinuation(BaseActivity baseActivity, Continuation completion) {
        super(2, completion);
        this.viewModel = baseActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ScopedLaunchContinuation continuation = new ScopedLaunchContinuation(this.viewModel, completion);
        continuation.scope = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Works on a new instance, so the receiver's own scope field stays as it was.
        ScopedLaunchContinuation continuation = (ScopedLaunchContinuation) this.create((CoroutineScope) first, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int i = 3;
        BooleanUtils.launch(
                (CoroutineScope) this.scope,
                null,
                0,
                (scope, continuation) -> new CollectSecondaryFlow(this.viewModel).run(continuation),
                i);
        return Unit.INSTANCE;
    }
}
