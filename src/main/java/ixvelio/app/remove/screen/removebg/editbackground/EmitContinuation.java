/*
 * A continuation that resumes a suspended FlowCollector.emit call. invokeSuspend records the
 * resumed result, sets the sign bit of label so the call can be told apart from a fresh one, and
 * then calls emit again with a null value and this continuation.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final FlowCollector collector;

	public EmitContinuation(FlowCollector valueCollector, Continuation continuation) {
		super(continuation);
		this.collector = valueCollector;
	}

	@Override 
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.collector.emit(null, this);
	}
}
