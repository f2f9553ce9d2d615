package ixvelio.app.remove.screen.premium

import android.os.Looper
import app.dailylimit.ConfirmDialog
import app.dailylimit.ErrorDialog
import app.dailylimit.ErrorSource
import com.android.billingclient.api.Purchase
import com.facebook.internal.SaveCounterStore
import com.facebook.internal.y_2
import ixvelio.app.remove.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The plan screen (issue 20): billing is the real library, and with no Play Store here it answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumPlanActivityTest {

    @After
    fun stopDependencyInjection() = stopKoin()

    private fun planScreen() = Robolectric.buildActivity(
        PremiumPlanActivity::class.java,
        PremiumPlanActivity.newIntent(RuntimeEnvironment.getApplication(), "daily_limit_popup", false)
    ).setup().get()

    @Test
    fun withNoStoreTheUserStaysFreeUntilAPurchaseIsHandedIn() {
        val screen = planScreen()
        SaveCounterStore.updateSaveCounter(SaveCounterStore.saveCounterFlow().value.copy(restoration = 3))

        // The store does not answer: the screen says it can't load, and the user is still limited.
        idleUntil("the store's answer") { screen.supportFragmentManager.fragments.any { it is ErrorDialog } }
        assertEquals(ErrorSource.API, screen.supportFragmentManager.fragments.filterIsInstance<ErrorDialog>().single().errorType)
        assertFalse(y_2.K())
        assertTrue(screen.viewModel.isLimitReached("restoration"))

        // The test's own purchase, as the store would describe a bought yearly plan.
        val purchase = Purchase(
            """{"orderId":"GPA.1","productId":"ixvelio_premium_yearly","purchaseState":1,"purchaseToken":"token","autoRenewing":true}""",
            ""
        )
        screen.viewModel.processPurchases(listOf(purchase to null))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(y_2.K())
        assertFalse(screen.viewModel.isLimitReached("restoration"))
        // The purchase-success popup; its OK leaves the plan screen.
        val popup = screen.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        assertEquals(screen.getString(ixvelio.app.remove.R.string.popup_purchase_success_title), popup.title)
        popup.confirmAction!!.invoke()
        assertTrue(screen.isFinishing)
    }
}
