// Stand-in for Google UMP consent SDK (not served by Maven Central): com.google.android.ump.ConsentInformation.
// Got from UserMessagingPlatform.getConsentInformation.
package com.google.android.ump;

import android.app.Activity;

/**
 * Fewer members than the UMP interface, which also has getConsentStatus and reset.
 */
public interface ConsentInformation {

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
            OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener);

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {

        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {

        void onConsentInfoUpdateFailure(FormError formError);
    }
}
