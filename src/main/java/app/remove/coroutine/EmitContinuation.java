/*
 * A resume frame for a suspending call to $collector.emit. It keeps the last result and a label;
 * on resume it stores the result, sets label's sign bit and calls emit again with a null value and
 * itself.
 */
package app.remove.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public final FlowCollector $collector;
    public int label;

    public EmitContinuation(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.$collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.$collector.emit(null, this);
    }
}
