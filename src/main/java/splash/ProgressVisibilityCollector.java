/*
 * Suspend lambda that applies each Boolean it receives to the splash activity's loading
 * ProgressView, the binding's third view: true shows it and false hides it. create unboxes the
 * value into visible, and invoke runs the body directly. The body never suspends, so each emission
 * takes effect immediately.
 */
package splash;

import android.view.View;

import app.binding.ThreeViewBinding;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import ixvelio.app.remove.customview.ProgressView;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;

public final class ProgressVisibilityCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public boolean visible;
   public final SplashScreenActivity activity;

   public ProgressVisibilityCollector(SplashScreenActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ProgressVisibilityCollector collector = new ProgressVisibilityCollector(this.activity, continuation);
      // The value must be a non-null Boolean; unboxing null here throws NullPointerException.
      collector.visible = (Boolean)value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      boolean visible = (Boolean)value;
      Continuation completion = (Continuation)continuation;
      ProgressVisibilityCollector collector = (ProgressVisibilityCollector)this.create(Boolean.valueOf(visible), completion);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      boolean visible = this.visible;
      ThreeViewBinding binding = this.activity.binding;
      View loadingProgress = (ProgressView)binding.third;
      // Uses GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
      loadingProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
      return Unit.INSTANCE;
   }
}
