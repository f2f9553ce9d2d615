/*
 * Starts an app open ad load through OpenAdsManager unless a load is already running or an ad is
 * ready, and the Boolean it resumes with is dropped.
 */
package ads2

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.suspendCancellableCoroutine
import ixvelio.app.remove.ads.admob.OpenAdsManager
import kotlin.coroutines.resume

class LoadAppOpenAdJob(private val manager: OpenAdsManager) {

    suspend operator fun invoke() {
        suspendCancellableCoroutine<Boolean> { cont ->
            if (manager.isLoading) {
                cont.resume(false)
            } else if (manager.isAdAvailable()) {
                cont.resume(true)
            } else {
                // Set before the load so that overlapping calls resume false. AppOpenLoadCallback
                // receives the continuation to resume.
                manager.isLoading = true
                val request = AdRequest.Builder().build()
                AppOpenAd.load(manager.context, "YOUR_APP_OPEN_AD_UNIT_ID",request, AppOpenLoadCallback(manager, cont))
            }
        }
    }
}
