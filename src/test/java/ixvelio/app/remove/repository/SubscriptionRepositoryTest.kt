/*
 * Checks how SubscriptionRepository picks the discount it offers. The test puts three plans
 * straight into productDetails, bypassing the store, and reads getDiscountPercent. Each plan
 * carries a price and a full price in micros, so 29 990 000 is 29.99. The weekly plan has equal
 * prices and so no discount. The yearly plan's 50 % must win over the lifetime plan's.
 */
package ixvelio.app.remove.repository

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import plans.BillingPlan

@RunWith(RobolectricTestRunner::class)
class SubscriptionRepositoryTest {

    // Koin is started once per process by the Application, and each test gets a new Application.
    @After
    fun stopDependencyInjection() = stopKoin()

    /** A plan as the store would describe it (the test's own product details): its price and its full price. */
    private fun plan(productId: String, price: Long, originalPrice: Long) = BillingPlan(null, null, SkuDetails(
        """{"productId":"$productId","type":"subs","price_amount_micros":$price,"original_price_micros":$originalPrice}"""
    ))

    @Test
    fun theDiscountOfferedIsTheLargestOfThePlans() = runBlocking {
        val repository: SubscriptionRepository = GlobalContext.get().get()
        // Writing the value sets productDetails directly, the same state the store's answer would
        // fill.
        repository.productDetails.value = listOf(
            plan("ixvelio_premium_weekly", 4_990_000, 4_990_000),
            plan("ixvelio_premium_yearly", 29_990_000, 59_990_000),
            plan("ixvelio_premium_lifetime", 49_990_000, 69_990_000),
        )
        // 29.99 instead of 59.99 is 50 % off; 49.99 instead of 69.99 only 28 %.
        assertEquals(50, repository.getDiscountPercent())
    }
}
