// Stand-in for Google Mobile Ads (not served by Maven Central): rewarded.RewardedAd.
// A load always succeeds, from the main looper; the ad is a blank placeholder (see FullScreenAd) and grants its
// reward when it closes, just before the dismissal is reported.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd extends FullScreenAd {

    private OnUserEarnedRewardListener rewardListener;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        rewardListener = listener;
        present(activity);
    }

    @Override
    protected void onClosing() {
        if (rewardListener != null) {
            // Granted on every close, even an instant one; the SDK grants it only once the user
            // has earned it.
            rewardListener.onUserEarnedReward(new RewardItem() { });
        }
    }
}
