/*
 * Resumes a waiting coroutine with whether ads may be requested, read from the shared
 * ConsentInformation when the consent form is dismissed; the form error passed in is ignored.
 */
package consent;

import kotlinx.coroutines.CancellableContinuation;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentResumer implements ConsentForm.OnConsentFormDismissedListener {
   public final CancellableContinuation continuation;
   public final Preferences manager;

   public ConsentResumer(CancellableContinuation continuation, Preferences manager) {
      this.continuation = continuation;
      this.manager = manager;
   }

   @Override
   public final void onConsentFormDismissed(FormError formError) {
      CancellableContinuation continuation = this.continuation;
      // Keeps a continuation that has already completed or been cancelled from being resumed
      // again.
      if (continuation.isActive()) {
         continuation.resumeWith(Boolean.valueOf(this.manager.consentInformation.canRequestAds()));
      }
   }
}
