/*
 * Resumption object for a suspended emit on a FlowCollector: when resumed it stores the incoming
 * result, sets the top bit of label to mark a resumed call, and re-enters emit with null and
 * itself.
 */
package app.remove.erase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector $collector;

    public FlowCollectorContinuation(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.$collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.$collector.emit(null, this);
    }
}
