/*
 * Drives ProfilePhotoViewModel's save counter for the passport_maker service. Each save() counts
 * one save and then runs the main looper's queued work. The tests check when isLimitReached turns
 * true, that a premium user is never refused, and that earning a rewarded ad's reward clears the
 * limit.
 */
package app.base

import ads2.AdsManager
import android.app.Activity
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.dailylimit.counterUpdateLauncher
import com.facebook.internal.SaveCounterStore
import com.facebook.internal.y_2
import com.google.android.gms.ads.AdActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The daily free-save limit of a service: 3 passport photos a day in the stand-in DAILY_LIMIT_USAGE. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DailyLimitTest {

    @After
    fun stopDependencyInjection() = stopKoin()

    /**
     * Lazy, so it is first fetched inside a test. JUnit builds a new instance for every test, and
     * stopKoin after each test keeps the next one from getting this one's instances.
     */
    private val viewModel by lazy { GlobalContext.get().get<ProfilePhotoViewModel>() }

    private fun save() = runBlocking { viewModel.updateSaveCounter("passport_maker") }.also {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun underTheLimitASaveIsAllowedAndCounted() {
        assertFalse(viewModel.isLimitReached("passport_maker"))
        save()
        assertEquals(1, SaveCounterStore.saveCounterFlow().value.passportMaker)
        // Three saves are allowed and one is used, so 3 - 1 = 2 are left.
        assertEquals(2, viewModel.availableSavingCounter.value.passportMaker)
    }

    @Test
    fun atTheLimitASaveIsRefused() {
        repeat(3) { save() }
        assertTrue(viewModel.isLimitReached("passport_maker"))
    }

    @Test
    fun aPremiumUserIsNeverLimited() {
        repeat(3) { save() }
        // IS_PREMIUM is set only after the limit was reached, and the fourth save still leaves the
        // service unlimited.
        y_2.V(y_2.t(), "IS_PREMIUM", true)
        save()
        assertFalse(viewModel.isLimitReached("passport_maker"))
    }

    @Test
    fun watchingTheRewardedAdGivesTheServiceItsSavesBack() {
        repeat(3) { save() }
        val ads = GlobalContext.get().get<AdsManager>()
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The first request finds no rewarded ad ready and loads one.
        ads.showRewardedAd(screen) {}
        shadowOf(Looper.getMainLooper()).idle()

        ads.showRewardedAd(screen) { earned ->
            if (earned == true) viewModel.viewModelScope.launch { counterUpdateLauncher(viewModel, "passport_maker") }
        }
        // The reward has not been earned yet, so the limit still holds until the ad activity has
        // finished and been destroyed.
        assertTrue(viewModel.isLimitReached("passport_maker"))
        // The ad activity is built from the intent the second request started, then closed as a
        // user would close it.
        val ad = Robolectric.buildActivity(AdActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        ad.get().finish()
        ad.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(viewModel.isLimitReached("passport_maker"))
    }
}
