// Part of the Google Mobile Ads stand-in (not served by Maven Central), not an SDK class: what the stand-in's
// AppOpenAd, InterstitialAd and RewardedAd share. Showing opens AdActivity with a blank placeholder; the callback
// hears onAdShowedFullScreenContent when that activity is created and onAdDismissedFullScreenContent when it
// finishes.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public abstract class FullScreenAd {

    private static final Map<Integer, FullScreenAd> presented = new HashMap<>();
    private static int lastId;

    private FullScreenContentCallback fullScreenContentCallback;
    private int id;
    private boolean showed;

    protected FullScreenAd() {
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Starts AdActivity for this ad (main thread). */
    protected final void present(Activity activity) {
        id = ++lastId;
        presented.put(id, this);
        try {
            // No path in this stub calls onAdFailedToShowFullScreenContent, which the SDK uses
            // when an ad cannot be shown.
            activity.startActivity(new Intent(activity, AdActivity.class).putExtra(AdActivity.EXTRA_AD_ID, id));
        } catch (ActivityNotFoundException e) {
            // AdActivity is not in the manifest: the ad counts as shown and dismissed at once.
            opened();
            closed();
        }
    }

    /** Runs when the ad closes, before the dismissal is reported. */
    protected void onClosing() {
    }

    static FullScreenAd forId(int id) {
        return presented.get(id);
    }

    void opened() {
        if (showed) {
            return;
        }
        showed = true;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
    }

    void closed() {
        presented.remove(id);
        onClosing();
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
