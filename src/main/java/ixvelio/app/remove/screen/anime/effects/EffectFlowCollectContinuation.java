/*
 * Continuation that an emit call on the wrapped FlowCollector uses to keep its place across a
 * suspension. Resuming it re-enters emit with a null value and this same continuation.
 */
package ixvelio.app.remove.screen.anime.effects;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class EffectFlowCollectContinuation extends ContinuationImpl {
    public final FlowCollector $$tmp0;
    public int label;
    public Object result;

    public EffectFlowCollectContinuation(FlowCollector effectFlowCollector, Continuation continuation) {
        super(continuation);
        $$tmp0 = effectFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so the coroutine convention can tell this resumption apart
        // from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return $$tmp0.emit(null, this);
    }
}
