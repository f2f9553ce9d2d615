/*
 * Suspend lambda that reacts to each SplashState it receives by scheduling the matching navigation
 * on the splash activity's root layout; create stores the state. HomeState passes its
 * shouldOpenPremium flag into a DelayedAction. PremiumState and OnboardingState map to
 * SplashNavigationAction with different integer arguments. Each action goes to
 * ContextExtensions.postDelayed with a delay argument of 300L. The body runs directly from invoke
 * and never suspends.
 */
package splash;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ThreeViewBinding;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import actions.DelayedAction;
import kotlin.ResultKt;
import extensions.ContextExtensions;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SplashStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object state;
   public final SplashScreenActivity activity;

   public SplashStateCollector(SplashScreenActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      SplashStateCollector collector = new SplashStateCollector(this.activity, continuation);
      collector.state = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      SplashStateCollector collector = (SplashStateCollector)this.create(value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      collector.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // A value of another type fails this cast with ClassCastException; a null value passes the
      // cast but matches no branch, so nothing is scheduled.
      SplashState state = (SplashState)this.state;
      SplashScreenActivity activity = this.activity;
      // HomeState is matched by type because it carries data. The two singletons are compared with
      // areEqual, and their equals accepts any instance of the same class.
      if (state instanceof HomeState) {
         boolean shouldOpenPremium = ((HomeState)state).shouldOpenPremium;
         ThreeViewBinding binding = activity.binding;
         ConstraintLayout root = (ConstraintLayout)binding.first;
         ContextExtensions.postDelayed(root, 300L, new DelayedAction(activity, shouldOpenPremium, 2));
      } else if (Intrinsics.areEqual(state, PremiumState.INSTANCE)) {
         ThreeViewBinding binding = activity.binding;
         ConstraintLayout root = (ConstraintLayout)binding.first;
         ContextExtensions.postDelayed(root, 300L, new SplashNavigationAction(activity, 1));
      } else if (Intrinsics.areEqual(state, OnboardingState.INSTANCE)) {
         ThreeViewBinding binding = activity.binding;
         ConstraintLayout root = (ConstraintLayout)binding.first;
         ContextExtensions.postDelayed(root, 300L, new SplashNavigationAction(activity, 0));
      }

      return Unit.INSTANCE;
   }
}
