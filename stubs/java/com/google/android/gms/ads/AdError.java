// Stand-in for Google Mobile Ads (not served by Maven Central): com.google.android.gms.ads.AdError.
// The app only receives it in failure callbacks, which this stand-in never makes.
package com.google.android.gms.ads;

public class AdError {
}
