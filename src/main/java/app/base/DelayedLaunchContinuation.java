/*
 * Implements a two-argument suspend lambda that, when started with a coroutine scope, launches a
 * child coroutine running DelayedViewModelCall with the stored delay. create copies the delay and
 * view model into a fresh instance and binds the scope to it. invoke builds that instance and runs
 * invokeSuspend right away. The body only starts the child job and returns Unit, so the caller is
 * not held for the delay itself.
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

public final class DelayedLaunchContinuation extends SuspendLambda implements Function2 {
    public final long delayMillis;
    public final BaseViewModel viewModel;
    /**
     * Filled by create and read once by invokeSuspend as the scope for the child launch.
     */
    public Object scope;

    public DelayedLaunchContinuation(long delay, BaseViewModel baseViewModel, Continuation completion) {
        super(2, completion);
        delayMillis = delay;
        viewModel = baseViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DelayedLaunchContinuation continuation = new DelayedLaunchContinuation(delayMillis, viewModel, completion);
        continuation.scope = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        DelayedLaunchContinuation continuation =
                (DelayedLaunchContinuation) create((CoroutineScope) first, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend only starts a child job and returns Unit, so invoke can return Unit
        // directly.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value carries a failure, before any launch happens.
        ResultKt.throwOnFailure(result);
        result = (CoroutineScope) scope;
        // The child block casts viewModel to PickViewModel, so another BaseViewModel subclass
        // fails with ClassCastException when the child runs.
        BooleanUtils.launch(
                (CoroutineScope) result,
                null,
                0,
                (scope, c) -> new DelayedViewModelCall(delayMillis, (PickViewModel) viewModel).invoke(c),
                3);
        return Unit.INSTANCE;
    }
}
