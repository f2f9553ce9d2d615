// Stand-in for Google Mobile Ads (not served by Maven Central): com.google.android.gms.ads.LoadAdError.
// The app only receives it in load-failure callbacks, which this stand-in never makes.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
