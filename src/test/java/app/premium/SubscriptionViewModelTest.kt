/*
 * Checks SubscriptionViewModel from Koin in two cases. With no billing store the plan load ends in
 * APIError and a purchase ends in PurchaseFailed. With product details pushed into
 * subscriptionRepository, the shown plans follow PREMIUM_PLANS. plan() builds a BillingPlan from
 * the matching remote-config entry and a SkuDetails JSON, so no store is asked. loadPremiumPlans
 * is launched in the view model's scope, and the main looper is idled to run it.
 */
package app.premium

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.remove.erase.RemoteConfigManager
import com.android.billingclient.api.SkuDetails
import com.facebook.internal.y_2
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import plans.BillingPlan

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionViewModelTest {

    // Koin is started once per process by the Application, and each test gets a new Application.
    @After
    fun stopDependencyInjection() = stopKoin()

    private fun viewModel(): SubscriptionViewModel = GlobalContext.get().get()

    /** A plan as the store would describe it, with its PREMIUM_PLANS entry; the test's own product details, no purchase. */
    private fun plan(productId: String, type: String = "subs", price: Long = 4_990_000, originalPrice: Long = price) =
        BillingPlan(RemoteConfigManager.premiumPlans.find { it.productId == productId }, null, SkuDetails(
            """{"productId":"$productId","type":"$type","price":"$","price_amount_micros":$price,""" +
                """"original_price_micros":$originalPrice,"price_currency_code":"USD","subscriptionPeriod":"P1Y"}"""
        ))

    @Test
    fun withNoStoreThePlansDoNotLoadAndAPurchaseFails() {
        val viewModel = viewModel()
        viewModel.viewModelScope.launch { loadPremiumPlans(viewModel) }
        // The billing client answers its connection from its own thread.
        val deadline = System.currentTimeMillis() + 10_000
        // do/while idles at least once, then repeats while the state is still ShowLoading, for up
        // to 10 seconds.
        do {
            shadowOf(Looper.getMainLooper()).idle()
        } while (viewModel.loadingState.value == LoadingState.ShowLoading && System.currentTimeMillis() < deadline)

        // No store answers: the screen reports the error and has no plans to show.
        assertEquals(LoadingState.APIError, viewModel.loadingState.value)
        assertNull(viewModel.uiState.value.billingPlans)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A purchase of the yearly plan is started with no store connected.
        viewModel.launchBillingFlow2(activity, plan("ixvelio_premium_yearly"), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoadingState.PurchaseFailed, viewModel.loadingState.value)
        assertFalse(y_2.K())
    }

    @Test
    fun thePlansShownAreTheShownPlansOfPremiumPlansInTheirOrder() {
        val viewModel = viewModel()
        viewModel.viewModelScope.launch { loadPremiumPlans(viewModel) }
        shadowOf(Looper.getMainLooper()).idle()

        val weekly = plan("ixvelio_premium_weekly")
        val yearly = plan("ixvelio_premium_yearly")
        val lifetime = plan("ixvelio_premium_lifetime", "inapp")
        // Given out of order, with one id that PREMIUM_PLANS lacks.
        viewModel.subscriptionRepository.productDetails.value = listOf(lifetime, plan("not_in_premium_plans"), yearly, weekly)
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.uiState.value
        // The unknown id is dropped and the rest follow PREMIUM_PLANS order: weekly, yearly,
        // lifetime.
        assertEquals(listOf(weekly, yearly, lifetime), state.billingPlans)
        // The yearly plan is the one PREMIUM_PLANS marks for the popup.
        assertEquals(yearly, state.promotedBillingPlan)
        // Weekly, not the promoted yearly plan, is the selected one.
        assertEquals(weekly, state.selectedBillingPlan)
        assertEquals(LoadingState.HideLoading, viewModel.loadingState.value)
    }
}
