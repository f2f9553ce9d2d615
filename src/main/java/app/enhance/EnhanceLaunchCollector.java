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

/**
 * Runs in a coroutine scope and starts one child coroutine per collector, so all of them run side
 * by side.
 */
public final class EnhanceLaunchCollector extends SuspendLambda implements Function2 {
    public Object scope;
    public final EnhanceImageActivity activity;

    public EnhanceLaunchCollector(EnhanceImageActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        EnhanceLaunchCollector enhanceLaunchCollector = new EnhanceLaunchCollector(activity, continuation);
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
        // Each launch uses the same arguments, so the children are independent of one another; if
        // one fails, the shared scope decides what happens to the rest.
        ci.k_2.r0(coroutineScope, null, 0, new EnhanceCollectCoroutine(enhanceImageActivity, null), 3);
        ci.k_2.r0(coroutineScope, null, 0, new ObserveFaceStateCollector(enhanceImageActivity, null), 3);
        ci.k_2.r0(coroutineScope, null, 0, new ObserveCounterCollector(enhanceImageActivity, null), 3);
        ci.k_2.r0(coroutineScope, null, 0, new ObserveSelectionCollector(enhanceImageActivity, null), 3);
        ci.k_2.r0(coroutineScope, null, 0, new ObserveEnhanceResultCollector(enhanceImageActivity, null), 3);
        ci.k_2.r0(coroutineScope, null, 0, new ObserveFaceListCollector(enhanceImageActivity, null), 3);
        return Unit.INSTANCE;
    }
}
