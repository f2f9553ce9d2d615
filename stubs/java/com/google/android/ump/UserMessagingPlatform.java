// Stand-in for Google UMP consent SDK (not served by Maven Central): com.google.android.ump.UserMessagingPlatform.
// No consent server here: an info update succeeds from the main looper and finds that no consent is required
// (status NOT_REQUIRED), after which ads may be requested; no consent form is ever needed. The state lasts for
// the application (on a device, the process; under Robolectric, one test).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

public final class UserMessagingPlatform {

    private static final Map<Context, ConsentInformation> consentInformation = new WeakHashMap<>();

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        return consentInformation.computeIfAbsent(context.getApplicationContext(),
                app -> new NotRequiredConsentInformation());
    }

    /** No form is required here, so the listener hears at once that the method finished, with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        onConsentFormDismissedListener.onConsentFormDismissed(null);
    }

    private static final class NotRequiredConsentInformation implements ConsentInformation {

        /** False while the status is unknown, true once an update found consent not required. */
        private volatile boolean notRequired;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
            // The params are ignored and the failure listener is never called; the UMP SDK asks
            // its server.
            new Handler(Looper.getMainLooper()).post(() -> {
                notRequired = true;
                onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public boolean canRequestAds() {
            // False after each process start until an update runs; the UMP SDK keeps the last
            // status between launches.
            return notRequired;
        }
    }
}
