/*
 * Queries SUBS product details for the subscription plan IDs in remote config and returns the
 * result typed as Any?.
 */
package app.remove.erase

import com.android.billingclient.api.BillingClient
import ixvelio.app.remove.repository.SubscriptionRepository

private suspend fun SubscriptionRepository.querySubsPlans(): Any? {
    return (RemoteConfigManager.premiumPlans ?: emptyList())
        .filter { it.isSubscription }
        .map { it.productId.orEmpty() }
        .let { querySkuDetails(BillingClient.ProductType.SUBS, it) }
}
