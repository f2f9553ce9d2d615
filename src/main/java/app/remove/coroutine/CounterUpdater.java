/*
 * A two-argument suspend lambda bound to a RemoveObjectActivity: it takes an Integer counter and
 * pushes it into the screen's counter view, then refreshes the counter label. invoke builds a
 * fresh instance through create, which stores the first argument in counter, and runs
 * invokeSuspend on it straight away. The body never suspends, so each call finishes in one pass
 * and returns Unit.
 */
package app.remove.coroutine;

import app.binding.RemoveObjectBinding;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class CounterUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object counter;
    public final RemoveObjectActivity this$0;

    public CounterUpdater(RemoveObjectActivity removeObjectActivity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = removeObjectActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CounterUpdater counterUpdater = new CounterUpdater(this.this$0, continuation);
        counterUpdater.counter = obj;
        return counterUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an Integer or null, or this cast throws ClassCastException;
        // the new instance gets the continuation passed in here.
        CounterUpdater counterUpdater = (CounterUpdater) create((Integer) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        counterUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Integer num = (Integer) this.counter;
        RemoveObjectActivity removeObjectActivity = this.this$0;
        RemoveObjectBinding removeObjectBinding = removeObjectActivity.binding;
        // binding is read as a lateinit property: while it is still null this throws
        // UninitializedPropertyAccessException instead of failing later with a
        // NullPointerException.
        if (removeObjectBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The counter view gets the value before updateCounterLabel runs, and a null counter is
        // passed through unchanged.
        removeObjectBinding.counterView.setCounter(num);
        removeObjectActivity.updateCounterLabel();
        return Unit.INSTANCE;
    }
}
