/*
 * Handles a successful consent-info update by clearing fallbackAllowed and then resuming the
 * waiting coroutine through a ConsentResumer. The resume happens at once when ads can already be
 * requested, or else after the consent form is dismissed.
 */
package consent;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
   public final CancellableContinuation continuation;
   public final Preferences manager;
   public final Activity activity;

   public ConsentUpdateListener(CancellableContinuation continuation, Preferences manager, Activity activity) {
      this.continuation = continuation;
      this.manager = manager;
      this.activity = activity;
   }

   @Override
   public final void onConsentInfoUpdateSuccess() {
      CancellableContinuation continuation = this.continuation;
      if (continuation.isActive()) {
         Preferences manager = this.manager;
         // Resets the flag that an earlier failure may have set, so canRequestAds depends on real
         // consent again.
         manager.fallbackAllowed = false;
         ConsentResumer resumer = new ConsentResumer(continuation, manager);
         Activity activity = this.activity;
         if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            // Calls the dismissal handler directly with no error, so the coroutine resumes with
            // canRequestAds and no form is shown.
            resumer.onConsentFormDismissed(null);
         } else {
            // load the consent form and show it if it is required
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, resumer);
         }

      }
   }
}
