/*
 * Runs PremiumPlanActivity under Robolectric with no store available to answer. The test hands
 * SubscriptionRepository an empty purchase list, opens the screen and sets the restoration save
 * counter to 3. It then waits for the error dialog and checks that the user is still limited. Next
 * it feeds a purchase straight into the repository's onPurchasesUpdated, waits for the premium
 * state to change, and checks the stored product, the lifted limit, and that the success popup's
 * OK finishes the screen. Koin is stopped after the test so the next Application can start its
 * own.
 */
package ixvelio.app.remove.screen.premium

import app.dailylimit.ConfirmDialog
import app.dailylimit.ErrorDialog
import app.dailylimit.ErrorSource
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.facebook.internal.SaveCounterStore
import com.facebook.internal.y_2
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.repository.SubscriptionRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The plan screen: billing is the real library, and with no Play Store here it answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumPlanActivityTest {

    @After
    fun stopDependencyInjection() = stopKoin()

    /**
     * setup() takes the activity through create, start and resume; newIntent receives the
     * "home_pro_icon" source and false.
     */
    private fun planScreen() = Robolectric.buildActivity(
        PremiumPlanActivity::class.java,
        PremiumPlanActivity.newIntent(RuntimeEnvironment.getApplication(), "home_pro_icon", false)
    ).setup().get()

    @Test
    fun withNoStoreTheUserStaysFreeUntilTheStoreReportsAPurchase() {
        // The purchases the store found at start (the splash's sync): none.
        GlobalContext.get().get<SubscriptionRepository>().handlePurchases(emptyList())
        val screen = planScreen()
        // Three restoration saves is the count the limit check treats as reached, as the
        // isLimitReached assertion below shows.
        SaveCounterStore.updateSaveCounter(SaveCounterStore.saveCounterFlow().value.copy(restoration = 3))

        // The store does not answer: the screen says it can't load, and the user is still limited.
        idleUntil("the store's answer") { screen.supportFragmentManager.fragments.any { it is ErrorDialog } }
        // Exactly one ErrorDialog must be showing, and its type must be ErrorSource.API.
        assertEquals(ErrorSource.API, screen.supportFragmentManager.fragments.filterIsInstance<ErrorDialog>().single().errorType)
        assertFalse(y_2.K())
        assertTrue(screen.viewModel.isLimitReached("restoration"))

        // The test's own purchase, reported as the store reports a bought yearly plan to the app's billing listener.
        val purchase = Purchase(
            """{"orderId":"GPA.1","productId":"ixvelio_premium_yearly","purchaseState":1,"purchaseToken":"token","autoRenewing":true}""",
            ""
        )
        // Response code 0 is the billing library's OK, so the repository receives this list as a
        // successful purchase update.
        screen.viewModel.subscriptionRepository.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase))
        idleUntil("the purchase stored") { y_2.K() }

        assertEquals("ixvelio_premium_yearly", y_2.B(y_2.t(), "PRODUCT_ID"))
        // The same restoration limit that was reached before the purchase no longer applies after
        // it.
        assertFalse(screen.viewModel.isLimitReached("restoration"))
        // The purchase-success popup; its OK leaves the plan screen.
        val popup = screen.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        assertEquals(screen.getString(ixvelio.app.remove.R.string.popup_purchase_success_title), popup.title)
        // confirmAction is invoked directly rather than through a click, and it must be set or the
        // !! throws.
        popup.confirmAction!!.invoke()
        assertTrue(screen.isFinishing)
    }
}
