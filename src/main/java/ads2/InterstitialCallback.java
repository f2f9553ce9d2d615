/*
 * Tracks one interstitial while it is on screen. When it appears, the owner's cached ad is dropped
 * and a new load starts. When it closes or fails to show, the callback gets true or false.
 */
package ads2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.functions.Function1;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialAd ad;
    public final Function1 callback;
    public final  InterstitialManager owner;


    public InterstitialCallback(InterstitialAd ad, Function1 callback, InterstitialManager owner){
        this.ad = ad;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Detaching this callback stops the finished ad from sending more events here; the same is
        // done on failure.
        ad.setFullScreenContentCallback(null);
        if (this.callback != null) {
            this.callback.invoke(true);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ad.setFullScreenContentCallback(null);
        if (this.callback != null) {
            this.callback.invoke(false);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing owner.ad first lets loadAd pass its ad == null check; isLoading must also be
        // false for that load to start.
        owner.ad = null;
        owner.loadAd();
    }
}
