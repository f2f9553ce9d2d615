package anime.result.ui;

import oj.Continuation;
import qj.ContinuationImpl;
import flow.collect.j_2;

/**
 * Continuation for a suspending emit on j_2.
 */
public final class CollectorContinuation extends ContinuationImpl {
    public final j_2 collector;
    public Object result;
    public int label;

    public CollectorContinuation(j_2 collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before calling emit again with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
