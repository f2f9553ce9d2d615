// Stand-in for Google Mobile Ads (not served by Maven Central): com.google.android.gms.ads.AdRequest.
// The app only builds empty requests.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
