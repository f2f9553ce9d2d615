/*
 * Suspends until the repository's ensureConnected finishes and ignores its result.
 */
package app.remove.erase

import ixvelio.app.remove.repository.SubscriptionRepository

class RefreshPurchasesJob(
    private val repository: SubscriptionRepository,
) {
    suspend operator fun invoke() {
        repository.ensureConnected()
    }
}
