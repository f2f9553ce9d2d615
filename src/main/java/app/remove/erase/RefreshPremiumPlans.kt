/*
 * Reloads subscription and in-app purchases at the same time and hands all of them to the
 * repository in one list.
 */
package app.remove.erase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ixvelio.app.remove.repository.SubscriptionRepository

internal class RefreshPremiumPlans(
    val scope: CoroutineScope,
    private val repository: SubscriptionRepository
) {
    suspend operator fun invoke() {
        awaitAll(
            scope.async { LoadSubscriptionPlans(repository)() },
            scope.async { LoadInAppPlans(repository)() }
        ).filterNotNull().run {
            // This runs when at least one query returned a list. Two empty lists still pass, so
            // handlePurchases is called with an empty list.
            if (!this.isNullOrEmpty()) {
                repository.handlePurchases(this.flatten())
            }
        }
    }
}
