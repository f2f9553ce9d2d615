/*
 * Fetches the purchases of subscription products by asking the repository with the SUBS product
 * type.
 */
package app.remove.erase

import com.android.billingclient.api.BillingClient.SkuType
import ixvelio.app.remove.repository.SubscriptionRepository

internal class LoadSubscriptionPlans(
    private val repository: SubscriptionRepository
) {
    suspend operator fun invoke() = repository.queryPurchases(SkuType.SUBS)
}
