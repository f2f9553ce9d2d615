/*
 * Feeds the view model's secondaryFlow to a UiEventCollector built from the owning activity and 0,
 * suspending while collection runs.
 */
package app.base

import kotlinx.coroutines.coroutineScope

class CollectSecondaryFlow(
    private val owner: BaseActivity,
) {
    suspend fun run(): Unit = coroutineScope {
        owner.getViewModel().secondaryFlow.collect(
            UiEventCollector(this@CollectSecondaryFlow.owner, 0)
        )
    }

}
