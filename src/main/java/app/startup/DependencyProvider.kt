package app.startup

import android.content.ComponentCallbacks
import app.auth.ImageRepository
import app.home.ui.HomeDependencies
import ads2.AdsManager
import consent.Preferences
import device.DeviceInfo
import session.AdSessionController
import ixvelio.app.remove.ads.admob.OpenAdsManager
import ixvelio.app.remove.repository.SubscriptionRepository
import time.Clock

// Resolves the dependency selected by typeIndex from the component's scope
internal class DependencyProvider(private val callbacks: ComponentCallbacks, private val typeIndex: Int) : () -> Any {

    override fun invoke(): Any {
        // Each index selects one type. Indexes 5-8 and 10-16 resolve AdsManager, and so does any
        // unlisted index, including negatives and anything above 17. Renumbering a type changes
        // what every caller holding that index receives.
        return when (typeIndex) {
            // The scope is fetched on every invoke, not kept by this provider.
            0 -> AdSessionController.scopeOf(callbacks).get(null, DeviceInfo::class, null)
            1 -> AdSessionController.scopeOf(callbacks).get(null, Clock::class, null)
            2 -> AdSessionController.scopeOf(callbacks).get(null, ImageRepository::class, null)
            3 -> AdSessionController.scopeOf(callbacks).get(null, HomeDependencies::class, null)
            4 -> AdSessionController.scopeOf(callbacks).get(null, OpenAdsManager::class, null)
            5 -> AdSessionController.scopeOf(callbacks).get(null, AdsManager::class, null)
            6 -> AdSessionController.scopeOf(callbacks).get(null, AdsManager::class, null)
            7 -> AdSessionController.scopeOf(callbacks).get(null, AdsManager::class, null)
            8 -> AdSessionController.scopeOf(callbacks).get(null, AdsManager::class, null)
            9 -> AdSessionController.scopeOf(callbacks).get(null, SubscriptionRepository::class, null)
            10 -> AdSessionController.scopeOf(callbacks).get(null, AdsManager::class, null)
            11 -> AdSessionController.scopeOf(callbacks).get(null, AdsManager::class, null)
            12 -> AdSessionController.scopeOf(callbacks).get(null, AdsManager::class, null)
            13 -> AdSessionController.scopeOf(callbacks).get(null, AdsManager::class, null)
            14 -> AdSessionController.scopeOf(callbacks).get(null, AdsManager::class, null)
            15 -> AdSessionController.scopeOf(callbacks).get(null, AdsManager::class, null)
            16 -> AdSessionController.scopeOf(callbacks).get(null, AdsManager::class, null)
            17 -> AdSessionController.scopeOf(callbacks).get(null, Preferences::class, null)
            else -> AdSessionController.scopeOf(callbacks).get(null, AdsManager::class, null)
        }
    }
}
