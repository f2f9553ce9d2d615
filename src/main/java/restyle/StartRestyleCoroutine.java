/*
 * A coroutine body, run with a CoroutineScope as its argument, that launches a child coroutine in
 * that scope to run restyleStateObserver for the activity and then returns without waiting. create
 * stores the scope in L$0, and invoke routes the scope through create before running the body. The
 * observer therefore belongs to the caller's scope and is cancelled with it.
 */
package restyle;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import ixvelio.app.remove.screen.restyle.RestyleActivity;

public final class StartRestyleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The scope given to create; invokeSuspend casts it back to launch the observer in it.
     */
    public Object L$0;
    /**
     * The activity that the observer is started for.
     */
    public final RestyleActivity this$0;

    public StartRestyleCoroutine(RestyleActivity restyleActivity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = restyleActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StartRestyleCoroutine startremovecoroutine = new StartRestyleCoroutine(this.this$0, continuation);
        startremovecoroutine.L$0 = obj;
        return startremovecoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Casting to CoroutineScope means any other argument type fails here with
        // ClassCastException.
        return ((StartRestyleCoroutine) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons;
        coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Launched with the default context and start.
        BuildersKt.launch((CoroutineScope) L$0, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RestyleStateObserverKt.restyleStateObserver(this.this$0, continuation));
        // Returns at once; the launched observer keeps running in the scope on its own.
        return Unit.INSTANCE;
    }
}
