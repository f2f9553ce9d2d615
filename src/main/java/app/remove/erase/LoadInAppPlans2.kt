package app.remove.erase

import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Queries the in-app product details for every premium plan marked as in-app.
 */
class LoadInAppPlans2(private val repository: SubscriptionRepository) {

    suspend operator fun invoke(): Any? {
        // A null plan list counts as empty, and a plan with no productId is queried as an empty
        // string.
        val plans = RemoteConfigManager.premiumPlans ?: emptyList()
        return repository.querySkuDetails(
            "inapp",
            plans.filter { it.isInApp }.map { it.productId.orEmpty() }
        )
    }
}
