// Stand-in for Google UMP consent SDK (not served by Maven Central): com.google.android.ump.ConsentForm; the app
// uses only its dismissal listener.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {

        void onConsentFormDismissed(FormError formError);
    }
}
