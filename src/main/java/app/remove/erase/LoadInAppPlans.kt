/*
 * Fetches the purchases of one-time in-app products by asking the repository with the INAPP
 * product type.
 */
package app.remove.erase

import com.android.billingclient.api.BillingClient.SkuType
import ixvelio.app.remove.repository.SubscriptionRepository

internal class LoadInAppPlans(
    private val repository: SubscriptionRepository
) {
    suspend operator fun invoke() = repository.queryPurchases(SkuType.INAPP)
}
