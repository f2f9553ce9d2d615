package ixvelio.app.remove.screen.anime.effects;

import h0.EffectFlowCollector;

import oj.Continuation;

import qj.ContinuationImpl;

/**
 * Continuation for a suspended emit call; the result and label are stored so emit can resume.
 */
public final class EffectFlowCollectContinuation extends ContinuationImpl {
    public final EffectFlowCollector $$tmp0;
    public int label;
    public Object result;

    public EffectFlowCollectContinuation(EffectFlowCollector effectFlowCollector, Continuation continuation) {
        super(continuation);
        $$tmp0 = effectFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so emit reads the stored result rather
        // than starting again.
        this.label |= Integer.MIN_VALUE;
        return $$tmp0.emit(null, this);
    }
}
