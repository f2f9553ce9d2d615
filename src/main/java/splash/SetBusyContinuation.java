/*
 * Continuation frame for SplashViewModel.restorePurchases. Resuming stores the result, flags the
 * label and calls restorePurchases again with this frame.
 */
package splash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetBusyContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SplashViewModel owner;
   public SplashViewModel viewModel;

   public SetBusyContinuation(SplashViewModel owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Under Kotlin's suspend-function convention, the sign bit of label marks a resumed frame
      // rather than a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.restorePurchases(this);
   }
}
