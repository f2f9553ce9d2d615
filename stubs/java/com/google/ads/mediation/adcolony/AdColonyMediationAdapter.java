// Stand-in for the AdMob AdColony mediation adapter (not served by Maven Central):
// com.google.ads.mediation.adcolony.AdColonyMediationAdapter; the app only sets privacy options on it.
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

public final class AdColonyMediationAdapter {

    private static final AdColonyAppOptions appOptions = new AdColonyAppOptions();

    private AdColonyMediationAdapter() {
    }

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }
}
