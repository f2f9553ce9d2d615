package consent;

import kotlinx.coroutines.CancellableContinuation;

import uc.b_2;

public final class ConsentResumer implements b_2 {
   public final CancellableContinuation continuation;
   public final Preferences manager;

   public ConsentResumer(CancellableContinuation continuation, Preferences manager) {
      this.continuation = continuation;
      this.manager = manager;
   }

   /**
    * Resumes the waiting coroutine with the SDK's current canRequestAds value. Once the
    * continuation is no longer active, repeated calls do nothing.
    */
   @Override
   public final void a() {
      CancellableContinuation continuation = this.continuation;
      if (continuation.isActive()) {
         continuation.resumeWith(Boolean.valueOf(this.manager.consentInformation.canRequestAds()));
      }
   }
}
