/*
 * Collects the product IDs of in-app plans from remote config, with null IDs becoming empty, and
 * queries their INAPP details; with no plans configured an empty list is queried.
 */
package app.remove.erase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResult
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun SubscriptionRepository.queryInAppProductIds(): ProductDetailsResult? {
    return (RemoteConfigManager.premiumPlans ?: emptyList())
        .filter { it.isInApp }
        .map { it.productId.orEmpty() }
        .let { querySkuDetails(BillingClient.ProductType.INAPP, it) }
}
