/*
 * Suspends on the callback-based purchases query for one product type by completing a deferred
 * from the callback. It returns the purchase list only when that list is non-null and the response
 * code is OK; otherwise, or without a billing client, it returns null.
 */
package app.remove.erase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun SubscriptionRepository.queryPurchases(@BillingClient.ProductType productType: String?): List<Purchase>? {
    // A null type fails fast, before the billing client is touched.
    if (productType == null) {
        throw IllegalArgumentException("Product type must be set")
    }
    return billingClient?.run {
        val result = CompletableDeferred<PurchasesResult?>()
        queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build()) { billingResult, purchases ->
            result.complete(PurchasesResult(billingResult, purchases))
        }

        return@run result.await()
    }
        ?.takeIf { result ->
        result.purchasesList != null
                && result.billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }?.purchasesList
}
