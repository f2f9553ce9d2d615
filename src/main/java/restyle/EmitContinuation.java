package restyle;

/**
 * Continuation used to resume a suspended emit call on the collector.
 */
public final class EmitContinuation extends qj.c_2 {
    public final z.j_2 $collector;
    public int label;
    public Object result;

    public EmitContinuation(z.j_2 flowCollector, oj.e_2 continuation) {
        super(continuation);
        $collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Flag the call as resumed before re-entering emit.
        label |= Integer.MIN_VALUE;
        // The value passed to emit is always null.
        return $collector.emit(null, this);
    }
}
