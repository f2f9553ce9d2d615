/*
 * Holds a suspended emit call's state. invokeSuspend records the result and calls the owner's emit
 * again with a null value and this object, so emit can continue from result and label instead of
 * handling a new value.
 */
package flow.collect;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Resumption point for FlowCollector.emit; the sign bit in label marks a resumed call.
 */
public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector owner;

    public EmitContinuation(FlowCollector emitOwner, Continuation continuation) {
        super(continuation);
        this.owner = emitOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
