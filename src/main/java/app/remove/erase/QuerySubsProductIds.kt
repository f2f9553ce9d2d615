/*
 * Gathers subscription plan IDs from remote config, mapping null IDs to empty, and queries their
 * SUBS details; queryAllProducts runs it alongside the in-app query.
 */
package app.remove.erase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResult
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun SubscriptionRepository.querySubsProductIds(): ProductDetailsResult? {
    return (RemoteConfigManager.premiumPlans ?: emptyList())
        .filter { it.isSubscription }
        .map { it.productId.orEmpty() }
        .let { querySkuDetails(BillingClient.ProductType.SUBS, it) }
}
