/*
 * Requests subscription and in-app product details concurrently and drops null results. It orders
 * each group by its remote-config position and lists subscriptions before in-app items. Each
 * detail becomes a BillingPlan paired with its matching config entry, or null when none matches.
 */
package app.remove.erase

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import plans.BillingPlan
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun SubscriptionRepository.queryAllProducts(): List<BillingPlan> {
    return coroutineScope {
        // indexOfFirst gives -1 for unconfigured products, so they sort first: config [b, a] with
        // details [a, b, x] yields [x, b, a].
        listOf(
            async { querySubsProductIds() },
            async { queryInAppProductIds() },
        ).awaitAll()
            .filterNotNull()
            .map { result ->
                val plans = RemoteConfigManager.premiumPlans ?: emptyList()
                // keep the order in which the plans are configured
                result.productDetailsList.orEmpty()
                    .sortedBy { detail -> plans.indexOfFirst { it.productId == detail.productId } }
            }
            .flatten()
            .map { detail ->
                BillingPlan(
                    detail.productId.let { productId ->
                        RemoteConfigManager.premiumPlans?.find { it.productId == productId }
                    },
                    detail,
                    null
                )
            }
    }
}
