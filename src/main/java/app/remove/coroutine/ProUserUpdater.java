/*
 * Takes a Boolean and writes it into the isProUser field of the view model's UI state flow,
 * leaving every other field as it was. create unboxes the argument into Z$0, and invoke builds a
 * fresh instance, runs invokeSuspend at once and returns its result. Nothing in the body suspends.
 */
package app.remove.coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ProUserUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean Z$0;
    public final RemoveObjectViewModel this$0;

    public ProUserUpdater(RemoveObjectViewModel removeObjectViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = removeObjectViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProUserUpdater proUserUpdater = new ProUserUpdater(this.this$0, continuation);
        proUserUpdater.Z$0 = ((Boolean) obj).booleanValue();
        return proUserUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null first argument fails on unboxing with NullPointerException, and a non-Boolean one
        // fails with ClassCastException.
        return ((ProUserUpdater) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z = this.Z$0;
        MutableStateFlow stateFlowImpl = this.this$0.getUiStateFlow();
        // Optimistic update: read the current value, build a copy from it, and retry when another
        // writer changed the flow between the read and compareAndSet.
        while (true) {
            Object value = stateFlowImpl.getValue();
            // Mask 767 is 0x2FF, so every bit except 0x100 is set. Only isProUser takes the new
            // value z; the nulls and falses passed for the other fields are ignored.
            if (stateFlowImpl.compareAndSet(value, RemoveObjectUiModel.copy((RemoveObjectUiModel) value, null, null, false, false, null, null, false, false, z, false, 767))) {
                return Unit.INSTANCE;
            }
        }
    }
}
