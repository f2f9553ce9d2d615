// Stand-in for Google Mobile Ads (not served by Maven Central): rewarded.RewardItem.
// The app only receives it; no member of it is called.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
