/*
 * Collects the flow from y_2.L() into an AdsVisibilityCollector bound to the view model,
 * suspending until that flow ends or the caller's scope is cancelled.
 */
package app.home.ui

import com.facebook.internal.y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class HomeRefreshCoroutine(
    val viewModelInstance: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val visibilityCheckFlow: Flow<*> = y_2.L()

        val visibilityCollector = AdsVisibilityCollector(viewModelInstance, null)

        // collectLatest cancels unfinished handling of one value when a newer value arrives.
        visibilityCheckFlow.collectLatest(visibilityCollector as suspend (Any?) -> Unit)
    }

}
