/*
 * Coroutine body that starts the enhance screen's observers. create keeps the receiving
 * CoroutineScope, and invokeSuspend launches six child coroutines in it, all bound to the same
 * activity. They are one EnhanceCollectCoroutine and five collector runs for face state, counter,
 * selection, enhance result and face list. Each starts at once, so they run side by side and are
 * cancelled with the scope.
 */
package app.enhance;

import app.enhance.EnhanceCollectCoroutine;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EnhanceLaunchCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final EnhanceImageActivity activity;

    public EnhanceLaunchCollector(EnhanceImageActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EnhanceLaunchCollector enhanceLaunchCollector = new EnhanceLaunchCollector(activity, continuation);
        // The scope comes in as the receiver argument and is cast back in invokeSuspend, so it
        // must be a CoroutineScope.
        enhanceLaunchCollector.scope = obj;
        return enhanceLaunchCollector;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        EnhanceLaunchCollector enhanceLaunchCollector =
                (EnhanceLaunchCollector) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        enhanceLaunchCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        EnhanceImageActivity enhanceImageActivity = activity;
        // EmptyCoroutineContext adds nothing, so each child inherits the scope's dispatcher and
        // job.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EnhanceCollectCoroutine(enhanceImageActivity));
        // Each lambda ignores its own scope argument and passes only the continuation on to run.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObserveFaceStateCollector(enhanceImageActivity).run(c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObserveCounterCollector(enhanceImageActivity).run(c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObserveSelectionCollector(enhanceImageActivity).run(c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObserveEnhanceResultCollector(enhanceImageActivity).run(c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ObserveFaceListCollector(enhanceImageActivity).run(c));
        // Returns right after launching, without waiting for any child.
        return Unit.INSTANCE;
    }
}
