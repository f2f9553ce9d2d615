// Stand-in for the AdMob InMobi mediation adapter (not served by Maven Central):
// com.google.ads.mediation.inmobi.InMobiConsent. The consent is only recorded.
package com.google.ads.mediation.inmobi;

import org.json.JSONObject;

public final class InMobiConsent {

    private static JSONObject consentObj;

    private InMobiConsent() {
    }

    public static void updateGDPRConsent(JSONObject consentObj) {
        InMobiConsent.consentObj = consentObj;
    }
}
