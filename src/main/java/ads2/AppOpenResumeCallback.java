/*
 * Suspending bridge for an app open ad load that hands the loaded AppOpenAd itself to the waiting
 * coroutine; unlike AppOpenLoadCallback, it changes no manager state.
 */
package ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class AppOpenResumeCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final CancellableContinuation continuation;


    public AppOpenResumeCallback(CancellableContinuation continuation){

        this.continuation = continuation;
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load resumes the caller with null, so the caller has to treat null as no ad.
        continuation.resumeWith(null);
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        Object result = ad;
        continuation.resumeWith(result);
    }
}
