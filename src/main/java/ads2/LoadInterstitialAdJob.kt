/*
 * Loads an interstitial and suspends until InterstitialLoadCallback resumes with the ad or null.
 * Cancelling the caller ends the wait but not the SDK request.
 */
package ads2

import callbacks.InterstitialLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.suspendCancellableCoroutine

class LoadInterstitialAdJob(private val adsPreferences: AdsPreferences) {

    suspend operator fun invoke(): InterstitialAd? {
        return suspendCancellableCoroutine { cont ->
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(adsPreferences.context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, InterstitialLoadCallback(cont, 3))
        }
    }
}
