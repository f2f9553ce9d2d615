/*
 * Stateless suspend lambda that writes two values through y_2 each time it runs. SESSION_COUNTER
 * receives the value y_2.x gives back for that key plus one. OPENED_APP_TIME receives the current
 * time in milliseconds since the epoch.
 */
package splash;

import com.facebook.internal.y_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class SessionCounterUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
   public SessionCounterUpdater(Continuation continuation) {
      super(2, continuation);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SessionCounterUpdater(continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      Continuation completion = (Continuation)continuation;
      // invoke builds the new instance itself instead of going through create; the scope argument
      // is unused either way.
      SessionCounterUpdater updater = new SessionCounterUpdater(completion);
      Unit unit = Unit.INSTANCE;
      updater.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      long sessionCount = y_2.x(y_2.t(), "SESSION_COUNTER");
      y_2.S(sessionCount + 1L, y_2.t(), "SESSION_COUNTER");
      y_2.S(System.currentTimeMillis(), y_2.t(), "OPENED_APP_TIME");
      return Unit.INSTANCE;
   }
}
