/*
 * Suspend lambda bound to a SplashViewModel that calls preloadBanners on its ads config store once
 * and finishes without suspending.
 */
package splash;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

/**
 * Coroutine that preloads the home banners through the view model's banner loader; it ignores the scope argument.
 */
public final class ClearTempFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SplashViewModel viewModel;

   public ClearTempFilesCoroutine(SplashViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The scope value is dropped; each run gets a fresh instance bound to the same view model.
      return new ClearTempFilesCoroutine(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ClearTempFilesCoroutine coroutine = (ClearTempFilesCoroutine)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result passed in is rethrown here, before any banners are preloaded.
      ResultKt.throwOnFailure(result);
      this.viewModel.getAdsConfigStore().preloadBanners();
      return Unit.INSTANCE;
   }
}
