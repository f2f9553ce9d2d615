/*
 * Turns the callback-based product details query into a suspending call by completing a deferred
 * from the callback and awaiting it. Returns null without querying when there is no billing
 * client.
 */
package app.remove.erase

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

private suspend fun SubscriptionRepository.queryProductDetails(
    queryProductDetailsParams: QueryProductDetailsParams
): ProductDetailsResult? {
    return billingClient?.run {
        val result = CompletableDeferred<ProductDetailsResult?>()
        queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            result.complete(ProductDetailsResult(billingResult, productDetailsList))
        }

        // Suspends until the callback fires; if it never does, this waits until cancelled.
        return@run result.await()
    }
}
