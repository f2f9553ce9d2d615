/*
 * Holds splash state in two StateFlows that the activity observes. isSplashLoading starts true,
 * and navigationEvent stays null until a destination is published. restorePurchases syncs billing
 * and forwards the first purchased item, while showSplashAdIfNeeded gates a splash ad on remote
 * config.
 */
package splash

import android.app.Activity
import android.content.Context
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.auth.ImageRepository
import app.remove.erase.HomeBannerLoader
import app.remove.erase.ImageProcessor
import app.remove.erase.RemoteConfigManager
import ixvelio.app.remove.ads.admob.AdsConfig
import ixvelio.app.remove.repository.SubscriptionRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ads2.AdsManager

class SplashViewModel(
    context: Context,
    val adManager: AdsManager,
    imageRepository: ImageRepository,
    imageProcessor: ImageProcessor,
    val adsConfigStore: HomeBannerLoader,
    repository: SubscriptionRepository
) : BaseViewModel(imageProcessor, repository, context, imageRepository) {

    val isSplashLoading = MutableStateFlow(true)
    val navigationEvent = MutableStateFlow<SplashState?>(null)

    suspend fun restorePurchases() {
        if (!subscriptionRepository.ensureConnected()) return

        subscriptionRepository.syncPurchases()
        // first suspends until the repository emits a non-null list, so it can wait with no limit
        // unless the caller applies a timeout.
        val purchases = subscriptionRepository.purchases.filterNotNull().first()
        // Only the first purchase whose purchaseState equals 1 (PURCHASED) is used; if none matches, null is passed on.
        val quotaResult = purchases.orEmpty().firstOrNull { it.purchaseState == 1 }?.let {
            Pair(it, null)
        }
        handleActivePurchase(quotaResult)
    }

    suspend fun showSplashAdIfNeeded(activity: Activity): Boolean {
        if (!RemoteConfigManager.isAdmobEnabled()) return false

        val cfg = RemoteConfigManager.parseConfigValue(AdsConfig::class.java, FirebaseRemoteConfig.getInstance().getString("ADS_CONFIG"))
            ?: AdsConfig(50, "inter")

        // If the config is missing, the default of 50 applies. Draws from 0..100 give 101 values,
        // so 0..50 (51 values) continue and 51..100 return false.
        if ((0..100).random() > cfg.showSplashAdPercent) return false

        val showInter = cfg.shouldShowInterAd

        if (adManager.canShowAds()) {
            if (showInter) adManager.settings.showInterstitialAd(activity)
            else adManager.settings.showAppOpenAd(activity)

        }

        // Returns true even when canShowAds is false and no ad is shown.
        return true
    }
}
