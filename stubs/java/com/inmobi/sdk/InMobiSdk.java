// Stand-in for the InMobi SDK (not served by Maven Central): com.inmobi.sdk.InMobiSdk; the app uses only this key.
package com.inmobi.sdk;

public final class InMobiSdk {

    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";

    private InMobiSdk() {
    }
}
