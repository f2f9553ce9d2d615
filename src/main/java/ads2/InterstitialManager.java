/*
 * Keeps at most one interstitial ad cached and shows it on request. loadAd starts a load only when
 * nothing is cached or loading. showAd reports false through the callback when no ad is ready, and
 * otherwise installs an InterstitialCallback and shows the ad.
 */
package ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import callbacks.InterstitialLoadCallback;
import kotlin.jvm.functions.Function1;

public final class InterstitialManager {

    public final Context context;
    public boolean isLoading;
    public InterstitialAd ad;

    public final String adUnitId;




    public InterstitialManager(Context context){

        this.context = context;
        this.adUnitId = "ca-app-pub-0000000000000000/0000000000";
    }

     final public void loadAd(){
        // A second call while a load is in flight or an ad is cached does nothing, which prevents
        // duplicate requests.
        if (!this.isLoading && this.ad == null) {
            this.isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            InterstitialLoadCallback callback = new InterstitialLoadCallback(this,2);
            InterstitialAd.load(this.context, this.adUnitId, request, callback);
        }
    }

    final public void showAd(Activity activity, Function1 callback) {
        // While a load is in flight the show fails at once instead of waiting for it; no new load
        // is started.
        if (this.isLoading) {
            callback.invoke(false);
            return;
        }
        InterstitialAd ad = this.ad;
        if (ad == null) {
            callback.invoke(false);
            // With no ad and no load running, a load is started so that a later showAd call can
            // succeed.
            loadAd();
            return;
        }
        // The callback must be installed before show so that the show and dismiss events reach it.
        ad.setFullScreenContentCallback(new InterstitialCallback(ad, callback, this));
        ad.show(activity);
    }




}
