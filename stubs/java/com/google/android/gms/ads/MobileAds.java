// Stand-in for Google Mobile Ads (not served by Maven Central): com.google.android.gms.ads.MobileAds.
// No ad server here; initialization completes on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    /** Reports completion to the listener from the main looper. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Its status has no members, unlike the SDK's, which has getAdapterStatusMap.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() { }));
    }
}
