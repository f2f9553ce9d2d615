/*
 * Drives DailyLimitBottomSheet inside a real ServiceHost under Robolectric. Each test raises the
 * restoration counter to 3, shows the sheet, takes the single sheet from the fragment manager and
 * clicks one button. One test runs the started AdActivity through to its destroy, then checks that
 * the limit lifts and the sheet is gone. The other checks the intent that starts
 * PremiumPlanActivity. stopKoin after each test lets the next test's Application start Koin again.
 */
package app.dailylimit

import android.os.Looper
import com.facebook.internal.SaveCounterStore
import com.google.android.gms.ads.AdActivity
import ixvelio.app.remove.ServiceHost
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The daily-limit sheet's buttons, over a screen whose restorations of today (3 in DAILY_LIMIT_USAGE) are used. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DailyLimitSheetTest {

    @After
    fun stopDependencyInjection() = stopKoin()

    /**
     * Lazy, so the activity is built when a test first touches it. setup() runs it through create,
     * start and resume.
     */
    private val screen by lazy { Robolectric.buildActivity(ServiceHost::class.java).setup().get() }

    private fun sheetAtTheLimit(): DailyLimitBottomSheet {
        // Copies the current counter with restoration set to 3, the used count, so
        // isLimitReached("restoration") turns true before the sheet is shown.
        SaveCounterStore.updateSaveCounter(SaveCounterStore.saveCounterFlow().value.copy(restoration = 3))
        DailyLimitBottomSheet.show(screen.supportFragmentManager, "restoration")
        // Idling the main looper runs the work show() posted, so the sheet is in the fragment
        // list. single() fails if there is none or more than one.
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.fragments.filterIsInstance<DailyLimitBottomSheet>().single()
    }

    @Test
    fun watchingTheAdLetsTheNextSaveThrough() {
        val sheet = sheetAtTheLimit()
        assertTrue(screen.viewModel.isLimitReached("restoration"))

        sheet.binding.watchAds.performClick()
        // The ad is watched to its end and closed.
        val ad = Robolectric.buildActivity(AdActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        ad.get().finish()
        ad.pause().stop().destroy()
        // Lets the close of the ad reach the sheet and the view model before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(screen.viewModel.isLimitReached("restoration"))
        assertFalse(sheet.isAdded)
    }

    @Test
    fun removeLimitOpensThePremiumScreen() {
        val sheet = sheetAtTheLimit()

        sheet.binding.removeLimit.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val premium = shadowOf(screen).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, premium.component?.className)
        assertEquals("daily_limit_popup", premium.getStringExtra("source"))
        assertFalse(sheet.isAdded)
    }
}
