/*
 * Continuation frame for SplashViewModel.showSplashAdIfNeeded. On resume it stores the result,
 * flags the label and calls that method again with itself.
 */
package splash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessEditContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SplashViewModel owner;

   public ProcessEditContinuation(SplashViewModel owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Under Kotlin's suspend-function convention, the sign bit of label marks this as a resumed
      // frame rather than a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.showSplashAdIfNeeded(null, this);
   }
}
