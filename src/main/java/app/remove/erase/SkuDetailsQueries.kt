package app.remove.erase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsResult
import ixvelio.app.remove.repository.SubscriptionRepository

/** The SkuDetails of the subscription plans of PREMIUM_PLANS, for clients without the product details API. */
suspend fun subscriptionDetails(repository: SubscriptionRepository): SkuDetailsResult? =
    repository.queryProductDetails(BillingClient.ProductType.SUBS, RemoteConfigManager.premiumPlans.filter { it.isSubscription }.map { it.productId.orEmpty() })

/** The SkuDetails of the in-app (lifetime) plans of PREMIUM_PLANS. */
suspend fun inAppDetails(repository: SubscriptionRepository): SkuDetailsResult? =
    repository.queryProductDetails(BillingClient.ProductType.INAPP, RemoteConfigManager.premiumPlans.filter { it.isInApp }.map { it.productId.orEmpty() })
