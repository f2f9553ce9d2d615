/*
 * Shows the app open ad held by OpenAdsManager over the current activity, but never over the
 * splash or ad screens. The checks run in order: a 100 ms pause, remote config and consent, the
 * activity, and then, inside the coroutine, whether an ad is already showing or loaded.
 */
package ads2

import com.google.ads.mediation.d_2
import com.google.android.gms.ads.AdActivity
import app.remove.erase.RemoteConfigManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import ixvelio.app.remove.ads.admob.OpenAdsManager
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import kotlin.coroutines.resume

class ShowAppOpenAdJob(private val manager: OpenAdsManager) {

    suspend operator fun invoke() {
        delay(100)
        if (!RemoteConfigManager.isAdmobEnabled() || !manager.adConfig.canRequestAds()) return
        val activity = manager.currentActivity
        if(activity == null || activity is SplashScreenActivity || activity is AdActivity) return
        suspendCancellableCoroutine<Boolean> { cont ->
            if (manager.isShowingAd || manager.currentActivity == null) {
                cont.resume(false)
                return@suspendCancellableCoroutine
            }
            // With no ad ready, it starts a load for next time and resumes false.
            if (!manager.isAdAvailable()) {
                manager.loadAd()
                cont.resume(false)
                return@suspendCancellableCoroutine
            }
            manager.appOpenAd?.fullScreenContentCallback = d_2(manager, cont, 1)
            manager.currentActivity?.let {
                // Set before show so that a second invocation resumes false instead of showing the
                // ad twice.
                manager.isShowingAd = true
                manager.appOpenAd?.show(it)
            }
        }
    }
}
