// Stand-in for the Vungle (Liftoff) SDK (not served by Maven Central): com.vungle.ads.VunglePrivacySettings.
// The GDPR status is only recorded.
package com.vungle.ads;

public final class VunglePrivacySettings {

    private static boolean gdprOptIn;
    private static String gdprConsentMessageVersion;

    private VunglePrivacySettings() {
    }

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        gdprOptIn = optIn;
        gdprConsentMessageVersion = consentMessageVersion;
    }
}
