package ads2

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.withTimeoutOrNull
import com.google.ads.mediation.d_2
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.suspendCancellableCoroutine

class AdsPreferences(
    val context: Context,
) {
    // Returns false when no ad is available within the 30 second limit.
    suspend fun showInterstitialAd(activity: Activity): Boolean {
        val ad = withTimeoutOrNull(30000L) { LoadInterstitialAdJob(this@AdsPreferences)() } as InterstitialAd? ?: return false
        // The callback is attached before show() so it is in place for every event that show()
        // triggers, and this call returns only once that callback resumes cont.
        return suspendCancellableCoroutine { cont ->
            ad.fullScreenContentCallback = d_2(ad, cont, 2)
            ad.show(activity)
        }
    }

    // Returns false when no ad is available within the 30 second limit.
    suspend fun showAppOpenAd(activity: Activity): Boolean {
        // Same flow as the interstitial, with a different final argument passed to d_2.
        val ad = withTimeoutOrNull(30000L) { PreloadAppOpenAdJob(this@AdsPreferences)() } as AppOpenAd? ?: return false
        return suspendCancellableCoroutine { cont ->
            ad.fullScreenContentCallback = d_2(ad, cont, 3)
            ad.show(activity)
        }
    }
}
