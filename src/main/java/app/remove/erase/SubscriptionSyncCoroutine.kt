/*
 * Checks the repository's billing connection and, when it succeeds, starts product-detail loading
 * and purchase sync as two separate coroutines in the repository scope, so invoke returns without
 * waiting for either.
 */
package app.remove.erase

import kotlinx.coroutines.launch
import timber.log.Timber
import ixvelio.app.remove.repository.SubscriptionRepository

class SubscriptionSyncCoroutine(
    private val repository: SubscriptionRepository,
) {
    suspend operator fun invoke() {
        try {
            if (repository.ensureConnected()) {
                repository.scope.launch {
                    repository.getProductDetails()
                }
                repository.scope.launch {
                    repository.syncPurchases()
                }
            }
        } catch (t: Throwable) {
            // Only failures from ensureConnected or launch itself land here; errors inside the
            // launched coroutines go to the scope instead.
            Timber.e(t)
        }
    }
}
