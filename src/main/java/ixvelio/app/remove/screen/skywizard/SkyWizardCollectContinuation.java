/*
 * Continuation that, when resumed, saves the result and sets the sign bit of label while keeping
 * its lower bits. It then calls emit on the held collector with a null value, passing itself as
 * the continuation.
 */
package ixvelio.app.remove.screen.skywizard;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SkyWizardCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector collector;

    public SkyWizardCollectContinuation(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
