package ixvelio.app.remove.repository

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.f_2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.b0_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.g0
import com.android.billingclient.api.i0_2
import com.android.billingclient.api.j_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.android.billingclient.api.r_2
import com.android.billingclient.api.v_2
import com.android.billingclient.api.w_2
import com.android.billingclient.api.x_2
import com.android.billingclient.api.z_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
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

import remote.BillingConnectionListener
import app.remove.erase.RemoteConfigManager

class SubscriptionRepository(
    private val context: Context,
    private val catalog: RemoteConfigManager,
    private val preferences: ImageRepository
) : f_2, v_2 {

    private var billingClient: c_2? = null
    private var cachedDiscountPercent = -1
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val purchases = MutableStateFlow<List<Purchase>?>(null)
    private val productDetails = MutableStateFlow<List<BillingPlan>?>(null)
    private val loading = MutableStateFlow(false)
    private val connecting = MutableStateFlow(false)

    /**
     * On lifecycle start, purchases are refreshed before product details are reloaded, within the
     * owner's lifecycle scope.
     */
    override fun a(owner: androidx.lifecycle.z_2) {
        com.bumptech.glide.d_2.y(owner).launch {
            syncPurchases()
            getProductDetails()
        }
    }

    /**
     * Teardown runs only when connected; a client that never connected is left as is.
     */
    override fun h(owner: androidx.lifecycle.z_2) {
        if (this.isConnected()) {
            billingClient?.let { c ->
                try {
                    // Teardown runs in this order: unregister broadcasts, detach the pending
                    // listener, unbind the service, then stop the executor; state 3 is set in
                    // finally so the client counts as closed even if a step throws.
                    c.g.A()
                    if (c.j != null) {
                        val i0 = c.j!!
                        // Clearing the listener under the lock and setting the flag stops a late
                        // service callback from resuming an already finished connection.
                        synchronized(i0.a) {
                            i0.c = null
                            i0.b = true
                        }
                    }
                    if (c.j != null && c.i != null) {
                        zzb.zzn("BillingClient", "Unbinding from service.")
                        c.h.unbindService(c.j)
                        c.j = null
                    }
                    c.i = null
                    val executor = c.v
                    if (executor != null) {
                        executor.shutdownNow()
                        c.v = null
                    }
                } catch (e: Exception) {
                    zzb.zzp("BillingClient", "There was an exception while ending connection!", e)
                } finally {
                    c.d = 3
                }
            }
            // Dropping the reference makes the next ensureConnected build a new client, since a
            // closed one cannot reconnect.
            billingClient = null
            purchases.value = null
        }
    }

    suspend fun getProductDetails() {
        if (!isConnected()) ensureConnected()

        // Whether the client can use the product details API
        val connected = billingClient?.let { client ->
            val feature = if (!client.E0()) {
                g0.l
            } else if (client.s) {
                g0.k
            } else {
                g0.q
            }
            // Response code 0 means the feature is supported.
            feature?.a == 0
        } ?: false

        val result = if (!connected) {
            coroutineScope {
                val skuList = ArrayList(RemoteConfigManager.getPremiumPlans().orEmpty().mapNotNull { it.productId })
                queryProductDetails("subs", skuList).b.orEmpty().map { BillingPlan(it) }
            }
        } else {
            coroutineScope {
                val skuList = ArrayList(RemoteConfigManager.getPremiumPlans().orEmpty().mapNotNull { it.productId })
                querySkuDetails("subs", skuList).b.orEmpty().map { BillingPlan(it) }
            }
        }
        productDetails.update { result }
    }

    private suspend fun querySkuDetails(productType: String, skuList: ArrayList<String>): r_2 {
        // An empty id list returns an empty result without calling the client.
        if (skuList.isEmpty()) return r_2(j_2(), emptyList())

        val produceList = ArrayList<x_2>(skuList.size)
        for (id in skuList) {
            val product = w_2()
            product.a = id
            product.b = productType
            if (id == null) throw IllegalArgumentException("Product id must be provided.")
            produceList.add(x_2(product))
        }

        val skuDetailsParams = o_2()
        if (produceList.isEmpty()) throw IllegalArgumentException("Product list cannot be empty.")

        var hasOnlyINAPP = false
        var hasOnlySUBS = false
        for (product in produceList) {
            hasOnlyINAPP = hasOnlyINAPP or product.b.equals(BillingClient.ProductType.INAPP)
            hasOnlySUBS = hasOnlySUBS or product.b.equals(BillingClient.ProductType.SUBS)
        }
        // A query must hold a single product type; mixing in-app and subscription ids is rejected.
        if (hasOnlyINAPP && hasOnlySUBS) throw IllegalArgumentException("All products should be of the same product type.")

        skuDetailsParams.a = zzu.zzk(produceList)
        val params = com.android.billingclient.api.y_2(skuDetailsParams)

        return withContext(Dispatchers.IO) {
            billingClient!!.queryProductDetails(params)
        }
    }

    private suspend fun queryProductDetails(productType: String, productIds: ArrayList<String>): b0_2 {
        if (productIds.isEmpty()) return b0_2(j_2(), emptyList())

        val queryProductDetailsParams = z_2()
        queryProductDetailsParams.a = productType
        queryProductDetailsParams.b = ArrayList(productIds)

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
        // The value is computed once per repository; -1 means not yet computed, and 0 is cached
        // when no plans are configured or none are discounted.
        if (cachedDiscountPercent != -1) return cachedDiscountPercent
        // Lấy productIds đã đọc từ Remote Config
        val configuredProductIds = RemoteConfigManager.getPremiumPlans().orEmpty()
            .map { it.productId ?: "" }
            .filter { it.length > 0 }
        if (configuredProductIds.isEmpty()) {
            cachedDiscountPercent = 0
            return cachedDiscountPercent
        }

        // This suspends until product details have been loaded at least once, so calling it before
        // getProductDetails completes waits indefinitely.
        val plans: List<BillingPlan>? = productDetails.filterNotNull().first()
        if (plans != null) {
            var discount: Int = 0
            for (plan in plans.filter { it.isDiscounted() }) {
                val originalPrice = plan.originalPriceMicros()
                val price = plan.priceDetails()?.b
                    ?: plan.skuDetails?.b?.optLong("price_amount_micros") ?: 0L
                // Example: original 10,000,000 micros and price 7,000,000 micros gives (3,000,000
                // / 10,000,000 * 100) = 30 percent; the largest percent across discounted plans
                // wins.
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

    override fun n(billingResult: j_2, purchases: List<Purchase>?) {
        // Code 0 is success; any other code is logged with its debug message and reported to
        // analytics with the first product id of the first purchase, or an empty string when none
        // is given.
        if (billingResult.a == 0) {
            handlePurchases(purchases)
        } else {
            val ex = Throwable(
                "onPurchasesUpdated: ${billingResult.a} -- ${billingResult.b}"
            )
            ErrorLogger.log(ex)

            val productId = purchases
                ?.firstOrNull()
                ?.b()
                ?.firstOrNull()
                .orEmpty()

            Firebase.analytics.logEvent(
                "PREMIUM_PLAN_PURCHASED_FAILED",
                Bundle().apply {
                    putAll(
                        bundleOf(
                            "product_id" to productId,
                            "response_code" to billingResult.a.toString()
                        )
                    )
                }
            )
        }
    }

    fun handlePurchases(purchases: List<Purchase>?) {
        // A new, different list replaces the stored purchases; an identical or null list only
        // clears the loading flag.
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
            // The supervisor scope keeps a failed purchase query from cancelling the caller's
            // other work.
            handlePurchases(queryPurchasesAsync("subs").purchasesList)
        }
    }

    suspend fun ensureConnected(): Boolean {
        // Wait for a connection attempt that is already running
        if (connecting.value) {
            connecting.first { !it }
        }

        return suspendCancellableCoroutine { cont ->
            if (billingClient == null || billingClient!!.d == 3) {
                val appContext: Context? = context
                if (appContext == null) {
                    // The Context parameter is non-null, so this branch never runs; any client
                    // creation failure surfaces inside the suspended block instead.
                    throw IllegalArgumentException("Please provide a valid Context.")
                }
                billingClient = c_2(true, appContext, this@SubscriptionRepository)
            }

            if (billingClient?.E0() == true) {
                cont.resume(true)
            } else {
                // The flag lets concurrent callers wait on the first attempt; it is expected to be
                // cleared by the connection listener when the attempt resolves.
                connecting.update { true }
                val client = billingClient
                if (client != null) {
                    val listener = BillingConnectionListener(cont, this@SubscriptionRepository)
                    if (client.E0()) {
                        zzb.zzn("BillingClient", "Service connection is valid. No need to re-initialize.")
                        listener.a(g0.k)
                    } else if (client.d == 1) {
                        zzb.zzo("BillingClient", "Client is already in the process of connecting to billing service.")
                        listener.a(g0.d)
                    } else if (client.d == 3) {
                        zzb.zzo("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
                        listener.a(g0.l)
                    } else {
                        // State 1 marks the client as connecting before the bind starts, so a
                        // second caller reaching this branch gets the "already connecting" result
                        // instead of binding twice.
                        client.d = 1
                        val broadcastManager = client.g
                        val intentFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
                        val receiver = broadcastManager.c as i0_2
                        val receiverContext = broadcastManager.b as Context
                        // The receiver flag keeps the purchase-update receiver from being
                        // registered more than once when setup is retried on the same client.
                        if (!receiver.b) {
                            receiverContext.registerReceiver(receiver.c.c as i0_2, intentFilter)
                            receiver.b = true
                        }
                        zzb.zzn("BillingClient", "Starting in-app billing setup.")
                        client.j = f0_2(client, listener)
                        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                        intent.setPackage("com.android.vending")
                        val list = client.h.packageManager.queryIntentServices(intent, 0)
                        if (list == null || list.isEmpty()) {
                            client.d = 0
                            zzb.zzn("BillingClient", "Billing service unavailable on device.")
                            listener.a(g0.c)
                        } else {
                            val serviceInfo = list[0].serviceInfo
                            if (serviceInfo == null) {
                                client.d = 0
                                zzb.zzn("BillingClient", "Billing service unavailable on device.")
                                listener.a(g0.c)
                            } else {
                                val packageName = serviceInfo.packageName
                                val serviceName = serviceInfo.name
                                // Only a service owned by the Play Store package is bound; any
                                // other match is treated as no billing service and the state drops
                                // back to 0.
                                if ("com.android.vending" == packageName && serviceName != null) {
                                    val componentName = ComponentName(packageName, serviceName)
                                    val intent2 = Intent(intent)
                                    intent2.component = componentName
                                    intent2.putExtra("playBillingLibraryVersion", client.e)
                                    // A false return means the bind was refused; the state is
                                    // reset to 0 so a later call can retry the setup.
                                    if (client.h.bindService(intent2, client.j, 1)) {
                                        zzb.zzn("BillingClient", "Service was bonded successfully.")
                                    } else {
                                        zzb.zzo("BillingClient", "Connection to Billing service is blocked.")
                                        client.d = 0
                                        zzb.zzn("BillingClient", "Billing service unavailable on device.")
                                        listener.a(g0.c)
                                    }
                                } else {
                                    zzb.zzo("BillingClient", "The device doesn't have valid Play Store.")
                                    client.d = 0
                                    zzb.zzn("BillingClient", "Billing service unavailable on device.")
                                    listener.a(g0.c)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True only while a client exists and reports a ready service connection.
     */
    fun isConnected(): Boolean = billingClient?.E0() == true
}
