/*
 * Collects non-null navigation events from the splash view model and hands each one to
 * SplashStateCollector. collectLatest cancels a handler that is still running when a newer event
 * arrives.
 */
package splash

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import ixvelio.app.remove.screen.splash.SplashScreenActivity

suspend fun navigationEventCoroutine(activity: SplashScreenActivity) {
    val viewModel = activity.viewModel
    viewModel.navigationEvent
        .filterNotNull()
        .collectLatest(SplashStateCollector(activity, null) as suspend (SplashState) -> Unit)
}
