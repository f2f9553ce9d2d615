/*
 * Loads an app open ad without checking or setting OpenAdsManager's loading state, and suspends
 * until AppOpenResumeCallback resumes with the ad or null, so calls can overlap.
 */
package ads2

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.suspendCancellableCoroutine

class PreloadAppOpenAdJob(private val adsPreferences: AdsPreferences) {

    suspend operator fun invoke(): AppOpenAd? {
        return suspendCancellableCoroutine { cont ->
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
               adsPreferences.context,
               "YOUR_APP_OPEN_AD_UNIT_ID",
               request,
               AppOpenResumeCallback(cont)
            )
        }
    }
}
