/*
 * Acknowledges each unacknowledged purchase in turn on the IO dispatcher and, for each success,
 * starts a follow-up request in the repository scope without waiting for it. It then resyncs
 * purchases if any acknowledgement succeeded, clears loading and emits the whole input list.
 */
package app.remove.erase

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun SubscriptionRepository.acknowledgePurchases(purchases: List<Purchase>) {
    // Loading turns true only when some purchase still needs acknowledging, so an empty list
    // leaves it false.
    loading.update { purchases.any { !it.isAcknowledged } }
    var acknowledged = false
    for (purchase in purchases.filter { !it.isAcknowledged }) {
        val isSuccess = withContext(Dispatchers.IO) { AcknowledgePurchase(purchase.purchaseToken, this@acknowledgePurchases)() }
        if (isSuccess) {
            acknowledged = true
            // A purchase with no product IDs sends an empty ID instead of failing.
            val productId = purchase.products.firstOrNull().orEmpty()
            scope.launch(Dispatchers.IO) {
                SendAcknowledgeRequest(productId, this@acknowledgePurchases)()
            }
        }
    }

    if (acknowledged) syncPurchases()

    loading.update { false }
    this.purchases.emit(purchases)
}
