/*
 * Asks the Play Billing client held by the repository for product details. The result is null when
 * the repository has no client.
 */
package app.remove.erase

import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import ixvelio.app.remove.repository.SubscriptionRepository

class QuerySkuDetails(val repository: SubscriptionRepository, val params: SkuDetailsParams) {
    suspend operator fun invoke() =
        repository.billingClient?.querySkuDetails(params)
}
