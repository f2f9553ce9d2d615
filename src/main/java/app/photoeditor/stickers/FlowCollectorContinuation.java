package app.photoeditor.stickers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Resume state for a FlowCollector's emit; setting the sign bit of label tells emit it is being
 * resumed.
 */
public final class FlowCollectorContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FlowCollector flowCollector;

   public FlowCollectorContinuation(final FlowCollector flowCollector, final Continuation completion) {
      super(completion);
      this.flowCollector = flowCollector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flowCollector.emit((Object)null, this);
   }
}
