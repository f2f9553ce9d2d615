/*
 * Checks that two sheets shown on a ServiceHost, TierSelectDialogFragment and
 * DownloadEnhanceImageFragment, label their offer with the yearly plan's discount.
 * storeWithHalfPriceYearly puts one yearly BillingPlan into the SubscriptionRepository held by
 * Koin before the host is built. Each test then waits with idleUntil, first for the fragment and
 * then for its badge to turn visible, before reading the text.
 */
package app.dailylimit

import android.view.View
import com.android.billingclient.api.SkuDetails
import dialog.DownloadEnhanceImageFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.ServiceHost
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.repository.SubscriptionRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import plans.BillingPlan

/** The tier choice at the daily limit and the download choice, as the screens show them, with the plans' sale. */
@RunWith(RobolectricTestRunner::class)
class TierSelectDialogFragmentTest {
    @After
    fun stopDependencyInjection() = stopKoin()

    // 29.99 instead of 59.99: 50 % off.
    private fun storeWithHalfPriceYearly() {
        // productDetails is set directly, with no billing connection. Micros are millionths, so
        // 29,990,000 is 29.99 and 59,990,000 is 59.99, and 1 − 29.99 / 59.99 rounds to 50 %.
        GlobalContext.get().get<SubscriptionRepository>().productDetails.value = listOf(BillingPlan(null, null, SkuDetails(
            """{"productId":"ixvelio_premium_yearly","type":"subs","price_amount_micros":29990000,"original_price_micros":59990000}"""
        )))
    }

    @Test
    fun theProOptionShowsThePlansSale() {
        storeWithHalfPriceYearly()
        val host = Robolectric.buildActivity(ServiceHost::class.java).setup().get()

        TierSelectDialogFragment.show(host.supportFragmentManager, "sky_wizard")

        // The fragment and its badge appear after more than one pass of work, so the looper is run
        // until each condition holds.
        idleUntil("the tier choice") { host.supportFragmentManager.fragments.any { it is TierSelectDialogFragment } }
        val badge = (host.supportFragmentManager.fragments.single { it is TierSelectDialogFragment } as TierSelectDialogFragment).binding.badgeText
        idleUntil("the sale badge") { badge.visibility == View.VISIBLE }
        // The expected text is premium_plan_badge_sale formatted with 50, the same text for both
        // sheets.
        assertEquals(host.getString(R.string.premium_plan_badge_sale, 50), badge.text.toString())
    }

    @Test
    fun theDownloadChoicesBestQualityShowsThePlansSale() {
        storeWithHalfPriceYearly()
        val host = Robolectric.buildActivity(ServiceHost::class.java).setup().get()

        DownloadEnhanceImageFragment.newInstance("restyle").show(host.supportFragmentManager, "DownloadEnhanceImageFragment")

        idleUntil("the download choice") { host.supportFragmentManager.fragments.any { it is DownloadEnhanceImageFragment } }
        val sale = (host.supportFragmentManager.fragments.single { it is DownloadEnhanceImageFragment } as DownloadEnhanceImageFragment).binding.tvSale
        idleUntil("the sale") { sale.visibility == View.VISIBLE }
        assertEquals(host.getString(R.string.premium_plan_badge_sale, 50), sale.text.toString())
    }
}
