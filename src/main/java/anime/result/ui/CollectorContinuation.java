/*
 * Holds the resume state (result and label) of a suspended emit call on one FlowCollector, and
 * re-enters that emit when resumed.
 */
package anime.result.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Continuation for a suspending emit on a FlowCollector.
 */
public final class CollectorContinuation extends ContinuationImpl {
    public final FlowCollector collector;
    public Object result;
    public int label;

    public CollectorContinuation(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, keeping its lower bits, before emit receives this
        // continuation again.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
