/*
 * Wraps a Play Billing client as a lifecycle observer that fetches subscription purchases and the
 * details of the products listed in RemoteConfigManager.premiumPlans, and publishes them through
 * state flows. onCreate runs syncPurchases and then getProductDetails in the owner's
 * lifecycleScope, and onDestroy ends a ready connection. Purchase updates from the client reach
 * onPurchasesUpdated, which passes successful lists to handlePurchases for the purchases flow.
 * getDiscountPercent waits for productDetails and caches the largest discount it finds. Every
 * query dereferences billingClient with !!, so ensureConnected must run first; getProductDetails
 * and queryPurchasesAsync call it themselves, while querySkuDetails and queryProductDetails rely
 * on their caller.
 */
package ixvelio.app.remove.repository

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import app.auth.ImageRepository

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import logging.ErrorLogger

import plans.BillingPlan
import ixvelio.app.remove.data.PremiumPlan

import app.remove.erase.BillingSetupListener
import app.remove.erase.RemoteConfigManager

class SubscriptionRepository(
    val context: Context,
    private val catalog: RemoteConfigManager,
    val preferences: ImageRepository
) : DefaultLifecycleObserver, PurchasesUpdatedListener {

    var billingClient: BillingClient? = null
    /**
     * -1 marks "not computed yet"; once getDiscountPercent stores 0 or a percent, it returns that
     * value for the life of this instance.
     */
    private var cachedDiscountPercent = -1
    /**
     * The SupervisorJob keeps one failed launch from cancelling the other coroutines started in
     * this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Stays null until handlePurchases publishes a first non-null list, and onDestroy resets it to
     * null.
     */
    val purchases = MutableStateFlow<List<Purchase>?>(null)
    val productDetails = MutableStateFlow<List<BillingPlan>?>(null)
    val loading = MutableStateFlow(false)
    /**
     * Is true while a startConnection call is pending, and ensureConnected waits for it to turn
     * false before starting another.
     */
    val connecting = MutableStateFlow(false)
    /** The configured plans, as EmitPlansCoroutine publishes them. */
    val plansFlow = MutableStateFlow<List<PremiumPlan>>(emptyList())

    override fun onCreate(owner: LifecycleOwner) {
        // Both calls connect on demand, so the order only decides that purchases are requested
        // before product details.
        owner.lifecycleScope.launch {
            syncPurchases()
            getProductDetails()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A client that exists but is not ready is left as it is.
        if (this.isConnected()) {
            billingClient?.endConnection()
            billingClient = null
            purchases.value = null
        }
    }

    suspend fun getProductDetails() {
        if (!isConnected()) ensureConnected()

        // Whether the client can use the product details API
        val connected = billingClient?.let { client ->
            val feature = client.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
            // Response code 0 is BillingResponseCode.OK, meaning the ProductDetails API can be
            // used.
            feature?.responseCode == 0
        } ?: false

        // Unsupported feature: details come through SkuDetails and BillingPlan gets (plan, null,
        // skuDetails). Supported: details come through ProductDetails and BillingPlan gets (plan,
        // productDetails, null). The plan is null when no configured plan matches the returned id.
        val result = if (!connected) {
            coroutineScope {
                // Plans without a productId are skipped.
                val skuList = ArrayList(RemoteConfigManager.premiumPlans.orEmpty().mapNotNull { it.productId })
                queryProductDetails("subs", skuList).skuDetailsList.orEmpty().map { d -> BillingPlan(RemoteConfigManager.premiumPlans.find { it.productId == d.sku }, null, d) }
            }
        } else {
            coroutineScope {
                val skuList = ArrayList(RemoteConfigManager.premiumPlans.orEmpty().mapNotNull { it.productId })
                querySkuDetails("subs", skuList).productDetailsList.orEmpty().map { d -> BillingPlan(RemoteConfigManager.premiumPlans.find { it.productId == d.productId }, d, null) }
            }
        }
        // Replaces the whole list, which releases any getDiscountPercent call waiting on a
        // non-null value.
        productDetails.update { result }
    }

    suspend fun querySkuDetails(productType: String, skuList: List<String>): ProductDetailsResult {
        // An empty id list returns an empty result without touching billingClient, so no
        // connection is needed in that case.
        if (skuList.isEmpty()) return ProductDetailsResult(BillingResult(), emptyList())

        val produceList = ArrayList<QueryProductDetailsParams.Product>(skuList.size)
        for (id in skuList) {
            produceList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(productType).build())
        }

        val params = QueryProductDetailsParams.newBuilder().setProductList(produceList).build()

        return withContext(Dispatchers.IO) {
            // Throws if billingClient is null, so the caller must have connected first.
            billingClient!!.queryProductDetails(params)
        }
    }

    suspend fun queryProductDetails(productType: String, productIds: List<String>): SkuDetailsResult {
        // Same early return as querySkuDetails, so the legacy path also works with an empty plan
        // list while disconnected.
        if (productIds.isEmpty()) return SkuDetailsResult(BillingResult(), emptyList())

        val queryProductDetailsParams = SkuDetailsParams.newBuilder()
        queryProductDetailsParams.setType(productType)
        queryProductDetailsParams.setSkusList(ArrayList(productIds))

        return withContext(Dispatchers.Main) {
            billingClient!!.querySkuDetails(queryProductDetailsParams.build())
        }
    }

    private suspend fun queryPurchasesAsync(productType: String) =
        run {
            if (!isConnected()) ensureConnected()

            withContext(Dispatchers.IO) {
                billingClient!!.queryPurchasesAsync(productType)
            }
        }

    suspend fun getDiscountPercent(): Int {
        // The result is cached even when productDetails changes later.
        if (cachedDiscountPercent != -1) return cachedDiscountPercent
        // Lấy productIds đã đọc từ Remote Config
        val configuredProductIds = RemoteConfigManager.premiumPlans.orEmpty()
            .map { it.productId ?: "" }
            .filter { it.length > 0 }
        if (configuredProductIds.isEmpty()) {
            cachedDiscountPercent = 0
            return cachedDiscountPercent
        }

        // Suspends until getProductDetails publishes a list, so a call made before that query
        // finishes waits for it.
        val plans: List<BillingPlan>? = productDetails.filterNotNull().first()
        if (plans != null) {
            var discount: Int = 0
            for (plan in plans.filter { it.isDiscounted() }) {
                val originalPrice = plan.originalPriceMicros()
                // Uses the ProductDetails price first, then the SKU price, then 0.
                val price = plan.priceDetails()?.priceAmountMicros
                    ?: plan.skuDetails?.priceAmountMicros ?: 0L
                // Example: an original price of 10,000,000 micros and a current price of 7,500,000
                // give 2,500,000 / 10,000,000 × 100 = 25. The highest percent across discounted
                // plans wins.
                val percent = ((originalPrice - price).toFloat() / plan.originalPriceMicros() * 100).toInt()
                if (percent > discount) {
                    discount = percent
                }
            }
            cachedDiscountPercent = discount
        } else {
            cachedDiscountPercent = 0
        }

        return cachedDiscountPercent
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == 0) {
            handlePurchases(purchases)
        } else {
            val ex = Throwable(
                "onPurchasesUpdated: ${billingResult.responseCode} -- ${billingResult.debugMessage}"
            )
            ErrorLogger.log(ex)

            // Is empty when no purchase or product id came with the failed result.
            val productId = purchases
                ?.firstOrNull()
                ?.products
                ?.firstOrNull()
                .orEmpty()

            Firebase.analytics.logEvent(
                "PREMIUM_PLAN_PURCHASED_FAILED",
                Bundle().apply {
                    putAll(
                        bundleOf(
                            "product_id" to productId,
                            "response_code" to billingResult.responseCode.toString()
                        )
                    )
                }
            )
        }
    }

    fun handlePurchases(purchases: List<Purchase>?) {
        // A non-null list that differs from the current value (by list equality) is published and
        // returns without clearing loading. A null or unchanged list only sets loading to false.
        if (purchases != null && purchases != this.purchases.value) {
            scope.launch {
                this@SubscriptionRepository.purchases.update { purchases }
            }
            return
        }
        scope.launch {
            loading.update { false }
        }
    }

    suspend fun syncPurchases() {
        supervisorScope {
            // queryPurchasesAsync connects first. handlePurchases then launches its flow updates
            // in the repository scope, not in this supervisorScope.
            handlePurchases(queryPurchasesAsync("subs").purchasesList)
        }
    }

    suspend fun ensureConnected(): Boolean {
        // Wait for a connection attempt that is already running
        if (connecting.value) {
            // Suspends until the pending attempt clears the flag. The code below still runs
            // afterwards and reuses the client if it is ready.
            connecting.first { !it }
        }

        return suspendCancellableCoroutine { cont ->
            if (billingClient == null || billingClient!!.connectionState == BillingClient.ConnectionState.CLOSED) {
                billingClient = BillingClient.newBuilder(context)
                    .setListener(this@SubscriptionRepository)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build()
            }

            if (billingClient?.isReady == true) {
                // An already-ready client resumes at once with true and never touches the
                // connecting flag.
                cont.resume(true)
            } else {
                connecting.update { true }
                val client = billingClient
                if (client != null) {
                    // The listener gets the continuation and this repository, so this coroutine
                    // stays suspended until the listener resumes it.
                    val listener = BillingSetupListener(cont, this@SubscriptionRepository)
                    client.startConnection(listener)
                }
            }
        }
    }

    /**
     * A null client counts as not connected.
     */
    fun isConnected(): Boolean = billingClient?.isReady == true
}
