/*
 * Takes a Boolean and stores it as isVelvaVelEnabled in the view model's UI state flow, keeping
 * every other field. create unboxes the argument into Z$0, and invoke builds a fresh instance and
 * runs it straight away, returning its result. Nothing in the body suspends.
 */
package app.remove.coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class VelvaVelUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The unboxed argument, set by create and read once by invokeSuspend.
     */
    public boolean Z$0;
    public final RemoveObjectViewModel this$0;

    public VelvaVelUpdater(RemoveObjectViewModel removeObjectViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = removeObjectViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VelvaVelUpdater velvaVelUpdater = new VelvaVelUpdater(this.this$0, continuation);
        velvaVelUpdater.Z$0 = ((Boolean) obj).booleanValue();
        return velvaVelUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null first argument fails on unboxing with NullPointerException, and a non-Boolean one
        // fails with ClassCastException.
        return ((VelvaVelUpdater) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z = this.Z$0;
        // The flow is fetched once and reused on each retry below.
        MutableStateFlow stateFlowImpl = this.this$0.getUiStateFlow();
        while (true) {
            Object value = stateFlowImpl.getValue();
            // Mask 511 replaces only isVelvaVelEnabled, bit 0x200; the loop retries until the
            // compare-and-set succeeds.
            if (stateFlowImpl.compareAndSet(value, RemoveObjectUiModel.copy((RemoveObjectUiModel) value, null, null, false, false, null, null, false, false, false, z, 511))) {
                return Unit.INSTANCE;
            }
        }
    }
}
