/*
 * Holds a suspended emit call on the collector so it can resume: invokeSuspend stores the
 * delivered result in result, sets the sign bit of label, and calls emit again with itself as the
 * continuation.
 */
package restyle;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public final FlowCollector $collector;
    public int label;
    public Object result;

    public EmitContinuation(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        $collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Flag the call as resumed before re-entering emit.
        label |= Integer.MIN_VALUE;
        return $collector.emit(null, this);
    }
}
