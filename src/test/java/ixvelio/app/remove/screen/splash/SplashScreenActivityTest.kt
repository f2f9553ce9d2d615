/*
 * Runs the splash activity under Robolectric and follows which activity it starts next, advancing
 * the main looper's clock by hand past its timeouts and delays. The launch tests read the
 * navigation event the view model publishes and, in order, the intents the shadow activity
 * recorded: a splash ad first for a free user, then home with the premium extra. Other tests call
 * the view model's purchase handling directly. The last test checks that a stored save count is
 * cleared when its stored day is not today and kept on a same-day return.
 */
package ixvelio.app.remove.screen.splash

import android.os.Looper
import android.view.View
import com.android.billingclient.api.Purchase
import com.facebook.internal.y_2
import com.google.android.gms.ads.AdActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.startProcessLifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import splash.HomeState
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashScreenActivityTest {

    // Koin is started once per process by the Application, and each test gets a new Application.
    @After
    fun stopDependencyInjection() = stopKoin()

    @Test
    fun launcherRunsTheSplashFlowToHome() {
        // setup() brings the activity to resumed, which starts the splash flow.
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The remote config fetch and the purchase restore each give up after 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))

        // The backend's settings show a splash ad on every start; the flow waits until it is closed.
        val adIntent = shadowOf(activity).nextStartedActivity
        // nextStartedActivity removes the intent it returns, so the next call sees the following
        // start.
        assertEquals(AdActivity::class.java.name, adIntent.component?.className)
        // Null shows the flow is still waiting on the ad.
        assertNull(activity.viewModel.navigationEvent.value)
        // The ad is finished and then taken through pause, stop and destroy, as a closed ad would
        // be on a device.
        val ad = Robolectric.buildActivity(AdActivity::class.java, adIntent).setup()
        ad.get().finish()
        ad.pause().stop().destroy()
        // Runs what the ad's closing posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()

        // An ad was shown, so home is not asked to open the premium screen.
        assertEquals(HomeState(false), activity.viewModel.navigationEvent.value)
        val progress = activity.findViewById<View>(ixvelio.app.remove.R.id.loadingProgress)!!
        assertEquals(View.GONE, progress.visibility)
        assertEquals(1L, y_2.x(y_2.t(), "SESSION_COUNTER"))

        // The splash steps on to home 300 ms later and leaves the back stack (HomeComposeActivityTest opens home).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val homeIntent = shadowOf(activity).nextStartedActivity
        assertEquals(HomeComposeActivity::class.java.name, homeIntent.component?.className)
        // A default of true means a missing extra fails too, not only a true one.
        assertFalse(homeIntent.getBooleanExtra("bundle_should_open_premium", true))
        // The splash must have called finish after starting home.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun proUserGetsNoSplashAdAndHomeMayOfferPremium() {
        // Done before the activity is built, so the flow starts with it in place.
        y_2.V(y_2.t(), "IS_PREMIUM", true)
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Past the 10 s give-up of the fetch and restore, as in the launcher test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))

        assertEquals(HomeState(true), activity.viewModel.navigationEvent.value)
        // No splash ad comes first: the next screen is home, asked to offer premium.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeComposeActivity::class.java.name, next.component?.className)
        // A default of false, so only an extra set to true passes.
        assertTrue(next.getBooleanExtra("bundle_should_open_premium", false))
    }

    @Test
    fun anActivePurchaseMakesTheUserPro() {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val purchase = Purchase(
            """{"orderId":"GPA.1","productId":"ixvelio_premium_yearly","purchaseState":1,"purchaseToken":"token","autoRenewing":true}""",
            ""
        )
        // Called directly, bypassing the billing client, with the purchase first in the pair and
        // null second.
        activity.viewModel.handleActivePurchase(Pair(purchase, null))
        assertTrue(y_2.K())
        assertFalse(y_2.u(y_2.t(), "IS_LIFETIME", true))

        // With no purchase at all, what the purchase gave must be taken away again.
        activity.viewModel.handleActivePurchase(null)
        assertFalse(y_2.K())
    }

    @Test
    fun savesCountAgainOnANewDay() {
        startProcessLifecycle()
        val preferences = y_2.t()
        // apply() updates the in-memory preferences at once, so the activity built next reads this
        // count and day.
        preferences.edit().putInt("SAVED_ANIME_IMAGE_COUNT", 3).putString("DAILY_LIMIT_DATE", "2000-01-01").apply()
        val first = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // Runs the daily check before the key is inspected.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(preferences.contains("SAVED_ANIME_IMAGE_COUNT"))

        // The same day, coming back to the foreground keeps the count.
        first.pause().stop().destroy()
        // Idles a second after the destroy so work posted as the activity goes away runs before
        // the next one starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The same-day case: a count stored now must survive the next start.
        preferences.edit().putInt("SAVED_ANIME_IMAGE_COUNT", 2).apply()
        val second = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, preferences.getInt("SAVED_ANIME_IMAGE_COUNT", 0))

        second.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
