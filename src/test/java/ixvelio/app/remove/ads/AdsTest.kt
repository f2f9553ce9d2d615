package ixvelio.app.remove.ads

import ads2.AdsManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.facebook.internal.y_2
import com.google.android.gms.ads.AdActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import ixvelio.app.remove.startProcessLifecycle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdsTest {

    // Koin is started once per process by the Application, and each test gets a new Application. Remote Config
    // defaults last for the process.
    @After
    fun tearDown() {
        stopKoin()
        // Clears defaults such as IS_GDPR_ENABLED, so a later test in the same process does not
        // inherit them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    @Test
    fun returningToTheAppShowsTheAppOpenAdButNotOverTheSplash() {
        // Without this, leaving and returning would never stop or start the process, so no
        // app-open ad would be looked at.
        startProcessLifecycle()
        val splash = runSplash()
        val appOpenAds = splash.get().viewModel.adManager.appOpenAdsManager
        assertTrue(appOpenAds.isAdAvailable())

        // Back to the app on the splash: no app-open ad over it; the splash goes on to home.
        leaveAndReturn(splash)
        // nextStartedActivity removes what it returns. The first call must give home, and the
        // second must give nothing, so no ad was started.
        assertEquals(HomeComposeActivity::class.java.name, shadowOf(splash.get()).nextStartedActivity?.component?.className)
        assertNull(shadowOf(splash.get()).nextStartedActivity)

        // Back to the app on the next screen: the app-open ad shows.
        val screen = nextScreen(splash)
        leaveAndReturn(screen)
        // close asserts that the started intent is an AdActivity, which is the check that the
        // app-open ad showed.
        close(shadowOf(screen.get()).nextStartedActivity)
        // Closing it loads the one for the next return.
        assertTrue(appOpenAds.isAdAvailable())
        // Destroys the screen so that no started activity is left under the JVM-wide process
        // lifecycle.
        leave(screen)
    }

    @Test
    fun aPremiumUserGetsNoAd() {
        startProcessLifecycle()
        val splash = runSplash()
        val ads = splash.get().viewModel.adManager
        val screen = nextScreen(splash)
        // The user buys premium; the app-open ad and the interstitial loaded by the splash are ready.
        y_2.V(y_2.t(), "IS_PREMIUM", true)

        // Back in the app no app-open ad shows, and a service's rewarded ad is granted without an ad.
        leaveAndReturn(screen)
        // granted stays null unless the callback runs. Asserting true right after the call shows
        // the grant was immediate.
        var granted: Boolean? = null
        ads.showRewardedAd(screen.get()) { granted = it }

        // No activity started means no app-open ad and no rewarded ad.
        assertNull(shadowOf(screen.get()).nextStartedActivity)
        assertEquals(true, granted)
        leave(screen)
    }

    @Test
    fun aRewardedAdsRewardReachesItsCaller() {
        // No splash runs here, so the AdsManager comes straight from the Koin graph the
        // Application started.
        val ads = GlobalContext.get().get<AdsManager>()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        // The first request finds no rewarded ad ready: it is granted at once and one loads for the next.
        ads.showRewardedAd(screen.get()) {}
        // Idling lets the rewarded ad that loads for the next request finish before it is asked
        // for.
        shadowOf(Looper.getMainLooper()).idle()

        var rewarded: Boolean? = null
        ads.showRewardedAd(screen.get()) { rewarded = it }
        val adIntent = shadowOf(screen.get()).nextStartedActivity
        // The reward is reported when the ad closes.
        assertNull(rewarded)
        // close asserts the AdActivity and destroys it, and only then may the callback report the
        // reward.
        close(adIntent)
        assertEquals(true, rewarded)
    }

    @Test
    fun withGdprTheConsentFlowRunsBeforeTheAdsStart() {
        // The defaults are set before AdsManager is first resolved, so it starts with GDPR on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("IS_GDPR_ENABLED" to true))
        val ads = GlobalContext.get().get<AdsManager>()
        // Until the consent information is updated, no ad may be requested.
        assertFalse(ads.canShowAds())

        // The splash asks for consent, then loads the ads and shows its own (closed in runSplash).
        runSplash()
        assertTrue(ads.consentHelper.consentInformation.canRequestAds())
        assertTrue(ads.appOpenAdsManager.isAdAvailable())
    }

    /** The launcher's flow up to home, with the splash ad (shown on every start) closed by the user. */
    private fun runSplash(): ActivityController<SplashScreenActivity> {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // The remote config fetch and the purchase restore each give up after 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // close fails unless the splash started an AdActivity, so the splash ad showing is part of
        // every runSplash.
        close(shadowOf(splash.get()).nextStartedActivity)
        return splash
    }

    /** The screen the splash opens (home); a plain activity stands for it, so only the ads' rules are at work. */
    private fun nextScreen(splash: ActivityController<SplashScreenActivity>): ActivityController<Activity> {
        // The splash starts home 300 ms after its flow (taken here, if not yet).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Discards the intent that starts home, since a plain activity takes its place.
        shadowOf(splash.get()).nextStartedActivity
        // The splash pauses before the new screen resumes and stops only after it, as in a real
        // switch between screens. One activity stays started throughout, so the process never
        // counts as stopped.
        splash.pause()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        splash.get().finish()
        splash.stop().destroy()
        return screen
    }

    /** The user leaves the app from this screen and comes back to it. */
    private fun leaveAndReturn(screen: ActivityController<out Activity>) {
        // Both pause and stop must happen for the process lifecycle to see the last activity
        // leave.
        screen.pause().stop()
        // The process stops 700 ms after its last activity; the app-open ad is looked at 100 ms after it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // restart comes before resume, as when a stopped activity returns. The second second
        // covers the 100 ms check.
        screen.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun leave(screen: ActivityController<out Activity>) {
        // Idling after destroy lets the delayed process stop run before the test ends.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Shows the started ad and closes it as a user would. */
    private fun close(adIntent: Intent?) {
        // A null intent or another class fails here before any activity is built.
        assertEquals(AdActivity::class.java.name, adIntent?.component?.className)
        val ad = Robolectric.buildActivity(AdActivity::class.java, adIntent).setup()
        ad.get().finish()
        ad.pause().stop().destroy()
        // Runs the callbacks posted by the ad's closing, such as the reward report and the next
        // ad's load.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
