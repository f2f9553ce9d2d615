/*
 * Fetches subscription and in-app product details at the same time and turns each detail into a
 * BillingPlan paired with its remotely configured plan, when one matches.
 */
package app.remove.erase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ixvelio.app.remove.repository.SubscriptionRepository
import plans.BillingPlan

class LoadPremiumPlans(val scope: CoroutineScope, val repository: SubscriptionRepository) {
    suspend operator fun invoke(): List<BillingPlan> {
        // Subscriptions come before in-app items. Within each group, SKUs follow the config order,
        // and SKUs not in the config get index -1 and so come first. For example, config [A, B]
        // with details [B, X, A] gives X, A, B, and X gets a null planData.
        return awaitAll(
            scope.async { subscriptionDetails(repository) },
            scope.async { inAppDetails(repository) }
        ).filterNotNull().map { result ->
            val plans = RemoteConfigManager.premiumPlans ?: emptyList()
            (result.skuDetailsList ?: emptyList()).sortedBy { details -> plans.indexOfFirst { it.productId == details.sku } }
        }.flatten().map { details ->
            var planData = RemoteConfigManager.premiumPlans?.find { plan ->
                plan.productId == details.sku
            }
            BillingPlan(planData, null, details)
        }
    }
}
