// Stand-in for Google Mobile Ads (not served by Maven Central): initialization.InitializationStatus.
// The app only receives it; no member of it is called.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
