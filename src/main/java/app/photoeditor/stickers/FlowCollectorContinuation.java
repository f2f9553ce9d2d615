package app.photoeditor.stickers;

import flow.collect.EditorStateCollector;

/**
 * Resume state for EditorStateCollector.emit; setting the sign bit of label tells emit it is being
 * resumed.
 */
public final class FlowCollectorContinuation extends qj.c_2 {
   public Object result;
   public int label;
   public final EditorStateCollector flowCollector;

   public FlowCollectorContinuation(final EditorStateCollector flowCollector, final oj.e_2 completion) {
      this.flowCollector = flowCollector;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flowCollector.emit((Object)null, this);
   }
}
