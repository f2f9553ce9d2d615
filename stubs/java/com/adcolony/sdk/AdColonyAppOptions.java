// Stand-in for the AdColony SDK (not served by Maven Central): com.adcolony.sdk.AdColonyAppOptions.
// Privacy settings are only recorded.
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AdColonyAppOptions {

    private final Map<String, Object> options = new HashMap<>();

    public AdColonyAppOptions setPrivacyFrameworkRequired(String type, boolean required) {
        options.put(type.toLowerCase(Locale.ENGLISH) + "_required", required);
        return this;
    }

    public AdColonyAppOptions setPrivacyConsentString(String type, String consentString) {
        options.put(type.toLowerCase(Locale.ENGLISH) + "_consent_string", consentString);
        return this;
    }
}
