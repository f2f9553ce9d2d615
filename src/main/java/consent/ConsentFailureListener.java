/*
 * Handles a failed consent-info update. It logs the form error and, if the waiting coroutine is
 * still active, sets the shared fallbackAllowed flag and resumes the coroutine with true, so
 * Preferences.canRequestAds then reports true.
 */
package consent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import logging.AppLogger;

public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
   public final CancellableContinuation continuation;
   public final Preferences manager;

   public ConsentFailureListener(CancellableContinuation continuation, Preferences manager) {
      this.continuation = continuation;
      this.manager = manager;
   }

   @Override
   public final void onConsentInfoUpdateFailure(FormError error) {
      Throwable throwable = new Throwable(error.getMessage());
      AppLogger.INSTANCE.logError(throwable);
      CancellableContinuation continuation = this.continuation;
      // Skipped once the continuation has been resumed or cancelled, which leaves fallbackAllowed
      // unchanged.
      if (continuation.isActive()) {
         this.manager.fallbackAllowed = true;
         continuation.resumeWith(Boolean.TRUE);
      }

   }
}
