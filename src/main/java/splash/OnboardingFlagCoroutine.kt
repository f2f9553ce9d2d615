/*
 * Passes each isSplashLoading value to ProgressVisibilityCollector, and cancels the previous
 * handler if a new value arrives before it completes.
 */
package splash

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.splash.SplashScreenActivity

suspend fun onboardingFlagCoroutine(activity: SplashScreenActivity) {
    val viewModel = activity.viewModel
    viewModel.isSplashLoading.collectLatest(ProgressVisibilityCollector(activity, null) as suspend (Boolean) -> Unit)
}
