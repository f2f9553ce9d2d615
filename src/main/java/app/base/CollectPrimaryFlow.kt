/*
 * Feeds the view model's primaryFlow to a StateCollector built for the owning activity, suspending
 * until collection ends.
 */
package app.base

import app.collect.StateCollector
import kotlinx.coroutines.coroutineScope

class CollectPrimaryFlow(
    private val owner: BaseActivity,
) {
    suspend fun run(): Unit = coroutineScope {
        owner.getViewModel().primaryFlow.collect(
            StateCollector(this@CollectPrimaryFlow.owner)
        )
    }

}
