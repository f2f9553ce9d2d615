package app.remove.erase

import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun SubscriptionRepository.queryPurchases(@BillingClient.ProductType productType: String?): List<Purchase>? {
    // A null type throws, while an empty type is reported through the listener instead.
    if (productType == null) {
        throw IllegalArgumentException("Product type must be set")
    }
    return billingClient?.run {
        val result = CompletableDeferred<PurchasesResult?>()
        val listener = com.android.billingclient.api.d_2(result)
        if (!E0()) {
            listener.c(com.android.billingclient.api.g0.l, zzu.zzl())
        } else if (TextUtils.isEmpty(productType)) {
            zzb.zzo("BillingClient", "Please provide a valid product type.")
            listener.c(com.android.billingclient.api.g0.g, zzu.zzl())
        } else if (I0(
                com.android.billingclient.api.d0_2(this, productType, listener, 1),
                30000L,
                com.android.billingclient.api.k0_2(listener, 3),
                F0()
            ) == null
        ) {
            // If I0 returns null, the listener gets H0() and an empty list, so the await below
            // still completes.
            listener.c(H0(), zzu.zzl())
        }

        // A list is returned only with an OK response code and a non-null list. Any other outcome,
        // or a null billingClient, gives null.
        return@run result.await()
    }
        ?.takeIf { result ->
        result.purchasesList != null
                && result.billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }?.purchasesList
}
