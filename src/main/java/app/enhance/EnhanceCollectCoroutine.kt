/*
 * Suspends while collecting the view model's loadState, passing each emitted value to an
 * EnhanceStateCollector created with index 0.
 */
package app.enhance

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class EnhanceCollectCoroutine(
    val activity: EnhanceImageActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.loadState.collect(EnhanceStateCollector(activity, 0))
    }
}
