// Stand-in for Google Mobile Ads (not served by Maven Central): com.google.android.gms.ads.AdLoadCallback,
// the base of the app-open, interstitial and rewarded load callbacks.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
