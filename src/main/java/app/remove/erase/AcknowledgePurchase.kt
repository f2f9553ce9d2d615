/*
 * Acknowledges a Google Play purchase token through the repository's billing client and returns
 * true only when the reply has response code 0, the Play Billing OK code.
 */
package app.remove.erase

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import ixvelio.app.remove.repository.SubscriptionRepository

class AcknowledgePurchase(
    private val purchaseToken: String?,
    private val repository: SubscriptionRepository,
) {
    suspend operator fun invoke(): Boolean {
        val token = this.purchaseToken
        // A null token throws IllegalArgumentException before any billing work is done.
        requireNotNull(token) { "Purchase token must be set" }
        
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(token)
            .build()
        
        // With no billing client, this returns false without calling Play.
        val bc = repository.billingClient ?: return false
        
        val result = bc.acknowledgePurchase(params)
        return result.responseCode == 0
    }
}
