/*
 * Checks HomeViewModel as Koin builds it, after start(): the service sections and tiers it reads
 * from remote config, the onboarding flag and the switch to the pro state. Tests read uiState
 * either by waiting for a matching value or by idling the main looper and taking the current
 * value. The pro test loads a rewarded ad and a banner first, so it can see both dropped once the
 * premium key turns true.
 */
package app.home.ui

import android.os.Looper
import com.facebook.internal.y_2
import com.google.android.gms.ads.AdView
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    // Koin is started once per process by the Application, and each test gets a new Application.
    @After
    fun stopDependencyInjection() = stopKoin()

    /**
     * Asks Koin for the view model.
     */
    private fun homeViewModel(): HomeViewModel = GlobalContext.get().get()

    @Test
    fun startBuildsTheServiceListsFromRemoteConfig() {
        val viewModel = homeViewModel()
        viewModel.start()
        // Waits up to 10 seconds for the first state that has use-case items. withTimeout throws
        // if none arrives.
        val state = runBlocking { withTimeout(10_000) { viewModel.uiState.first { it.useCaseServiceItems.isNotEmpty() } } }

        // HOME_USECASES_CONFIG: one section per service, each use case taking its section's grid.
        val sections = state.useCaseServiceItems.map { it as HomeServiceItem }
        // Section titles in the order the config lists them.
        assertEquals(listOf("Remove", "AI Photo", "Tools"), sections.map { it.title })
        assertEquals(
            HomeServiceUseCaseItem("remove_object", "Remove Object", true, "", "", false, "remove_object", "2", null),
            sections[0].items[0]
        )
        assertEquals("", sections[0].badge)
        // ANIME_CONFIG: the tiers of services the home lists first.
        assertEquals(listOf("remove_object", "remove_background"), state.homeTier1Services)
        assertEquals("passport_maker", state.homeTier2Services[6])
        assertTrue(state.isMagicCutBannerVisible)
    }

    @Test
    fun onboardingShowsUntilItIsMarkedShown() {
        val viewModel = homeViewModel()
        viewModel.start()
        // 600 ms of main-looper time lets delayed posts from start() run before the onboarding
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(viewModel.uiState.value.isOnboardingVisible)

        // Runs the setter's body directly, with no continuation, instead of going through the
        // screen.
        runBlocking { OnboardingShownSetter(viewModel, null).invokeSuspend(Unit) }
        assertFalse(viewModel.uiState.value.isOnboardingVisible)
        // The IS_HOME_ONBOARDING_SHOWN key is checked as well as the UI state after the setter
        // ran.
        assertTrue(y_2.u(y_2.t(), "IS_HOME_ONBOARDING_SHOWN", false))
    }

    @Test
    fun becomingProReachesTheHomeStateAndDropsHeldAds() {
        val viewModel = homeViewModel()
        viewModel.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.uiState.value.isProUser)
        viewModel.adsManager.rewardedAdA.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        // Ads are on for a free user: a banner and a loaded rewarded ad are held.
        assertTrue(viewModel.adsManager.consentJob.value is AdView)
        assertTrue(viewModel.adsManager.rewardedAdA.rewardedAd != null)

        y_2.V(y_2.t(), "IS_PREMIUM", true)
        shadowOf(Looper.getMainLooper()).idle()
        // Once the premium key is set and the looper runs, the state turns pro and both held ads
        // go to null.
        assertTrue(viewModel.uiState.value.isProUser)
        assertEquals(null, viewModel.adsManager.rewardedAdA.rewardedAd)
        assertEquals(null, viewModel.adsManager.consentJob.value)
    }
}
