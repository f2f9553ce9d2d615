/*
 * Returns one dependency from the Koin scope of a ComponentCallbacks, chosen by an index fixed at
 * construction. Because it is a () -> Any, it can be passed wherever a lazy initializer is
 * expected. Each invoke call fetches the scope again and requests the mapped class with no
 * qualifier and no parameters.
 */
package app.startup

import android.content.ComponentCallbacks
import app.auth.ImageRepository
import ixvelio.app.remove.SessionHelper as HomeDependencies
import ads2.AdsManager
import consent.Preferences
import notification.NotificationHelper as DeviceInfo
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import ixvelio.app.remove.ads.admob.OpenAdsManager
import ixvelio.app.remove.repository.SubscriptionRepository
import clock.Clock

// Resolves the dependency selected by typeIndex from the component's scope
@OptIn(KoinInternalApi::class)
internal class DependencyProvider(private val callbacks: ComponentCallbacks, private val typeIndex: Int) : () -> Any {

    /**
     * DeviceInfo and HomeDependencies are import aliases, so the classes requested are
     * NotificationHelper and SessionHelper. The mapping is: 0 NotificationHelper, 1 Clock, 2
     * ImageRepository, 3 SessionHelper, 4 OpenAdsManager, 9 SubscriptionRepository, 17
     * Preferences. Indices 5 to 8 and 10 to 16 return AdsManager, as does any other value,
     * including negatives or 18 and above. For example, typeIndex 9 returns the scope's
     * SubscriptionRepository, and typeIndex 42 returns AdsManager. The caller must cast the Any
     * result, and Koin's get throws when the scope has no definition for the class.
     */
    override fun invoke(): Any {
        return when (typeIndex) {
            0 -> callbacks.getKoinScope().get(DeviceInfo::class, null, null)
            1 -> callbacks.getKoinScope().get(Clock::class, null, null)
            2 -> callbacks.getKoinScope().get(ImageRepository::class, null, null)
            3 -> callbacks.getKoinScope().get(HomeDependencies::class, null, null)
            4 -> callbacks.getKoinScope().get(OpenAdsManager::class, null, null)
            5 -> callbacks.getKoinScope().get(AdsManager::class, null, null)
            6 -> callbacks.getKoinScope().get(AdsManager::class, null, null)
            7 -> callbacks.getKoinScope().get(AdsManager::class, null, null)
            8 -> callbacks.getKoinScope().get(AdsManager::class, null, null)
            9 -> callbacks.getKoinScope().get(SubscriptionRepository::class, null, null)
            10 -> callbacks.getKoinScope().get(AdsManager::class, null, null)
            11 -> callbacks.getKoinScope().get(AdsManager::class, null, null)
            12 -> callbacks.getKoinScope().get(AdsManager::class, null, null)
            13 -> callbacks.getKoinScope().get(AdsManager::class, null, null)
            14 -> callbacks.getKoinScope().get(AdsManager::class, null, null)
            15 -> callbacks.getKoinScope().get(AdsManager::class, null, null)
            16 -> callbacks.getKoinScope().get(AdsManager::class, null, null)
            17 -> callbacks.getKoinScope().get(Preferences::class, null, null)
            else -> callbacks.getKoinScope().get(AdsManager::class, null, null)
        }
    }
}
