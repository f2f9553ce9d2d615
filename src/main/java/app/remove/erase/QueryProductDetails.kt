package app.remove.erase

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.internal.play_billing.zzb
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

private suspend fun SubscriptionRepository.queryProductDetails(
    queryProductDetailsParams: QueryProductDetailsParams
): ProductDetailsResult? {
    return billingClient?.run {
        // The listener completes this deferred, either at once on the branches below or later from
        // the queued task.
        val result = CompletableDeferred<ProductDetailsResult?>()
        val listener = com.android.billingclient.api.d_2(result)
        if (!E0()) {
            listener.b(com.android.billingclient.api.g0.l, ArrayList())
        } else if (!s) {
            zzb.zzo(
                "BillingClient",
                "Querying product details is not supported."
            )
            listener.b(com.android.billingclient.api.g0.q, ArrayList())
        } else {
            // The task is given 30000 ms. If I0 returns null, the listener gets H0() and an empty
            // list.
            I0(
                com.android.billingclient.api.d0_2(this, queryProductDetailsParams, listener, 2),
                30000L,
                com.android.billingclient.api.k0_2(listener, 0),
                F0()
            ) ?: listener.b(H0(), ArrayList())
        }

        // With a null billingClient no query runs and null is returned.
        return@run result.await()
    }
}
