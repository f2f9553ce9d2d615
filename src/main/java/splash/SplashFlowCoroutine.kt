/*
 * Drives the splash sequence. It marks loading, then fetches remote config and restores purchases
 * in parallel. Next it starts banner work, loads ads, and may show a splash ad. Finally it clears
 * loading and publishes a HomeState navigation event.
 */
package splash

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.remove.erase.RemoteConfigManager

suspend fun splashFlowCoroutine(viewModel: SplashViewModel, activity: Activity) {
    val isOnboardingShown = com.facebook.internal.y_2.u(com.facebook.internal.y_2.t(), "IS_ONBOARDING_SHOWN", false)

    // The onboarding branch is currently never taken
    if (isOnboardingShown || true) {
        viewModel.isSplashLoading.value = true

        coroutineScope {
            // Each task is capped at 10 seconds and a timeout yields null, which is ignored.
            // Because both tasks run together, this step waits about 10 seconds at most.
            val initJob = async { withTimeoutOrNull(10000L) { RemoteConfigManager.fetchRemoteConfig() } }
            val restoreJob = async { withTimeoutOrNull(10000L) { viewModel.restorePurchases() } }
            initJob.await()
            restoreJob.await()
        }
    } else {
        delay(500L)
        viewModel.navigationEvent.value = OnboardingState.INSTANCE
        return
    }

    // Banner preloading runs in the view model scope so it does not hold up navigation.
    viewModel.viewModelScope.launch(block = ClearTempFilesCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)

    viewModel.adManager.apply {
        initAds(activity)
        interstitialAd.loadAd()
        appOpenAdsManager.loadAd()
    }

    // showSplashAdIfNeeded returns true once the config and percentage checks pass. So
    // shouldNavigate is false whenever a splash ad may be on screen.
    val shouldNavigate = !viewModel.showSplashAdIfNeeded(activity)

    viewModel.isSplashLoading.value = false
    viewModel.navigationEvent.value = HomeState(shouldNavigate)
}
