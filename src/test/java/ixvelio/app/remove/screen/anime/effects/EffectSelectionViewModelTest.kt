/*
 * Builds the anime style picker's view model from Koin's global container and checks the free-user
 * path for a premium style. Choosing it raises the premium offer and leaves the selection empty.
 * stopKoin after each test tears the container down, so no dependency graph is carried into the
 * next test.
 */
package ixvelio.app.remove.screen.anime.effects

import app.remove.erase.MediaSaveDependencies
import ixvelio.app.remove.data.Effect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The anime style picker's view model as Koin builds it, over the styles of ANIME_CONFIG. */
@RunWith(RobolectricTestRunner::class)
class EffectSelectionViewModelTest {

    @After
    fun stopDependencyInjection() = stopKoin()

    @Test
    fun aPremiumStyleForAFreeUserShowsThePremiumOfferAndIsNotChosen() {
        val viewModel: EffectSelectionViewModel = GlobalContext.get().get()
        // Both casts are unchecked at compile time, so a different state or category type fails
        // here with ClassCastException rather than at an assertion.
        val categories = viewModel.uiState.value.let { it as EffectSelectionUiModel }.categories.map { it as EffectCategory }
        assertEquals(listOf("Popular", "Nature"), categories.map { it.categoryName })
        // first { } throws NoSuchElementException when the Popular category holds no premium
        // effect.
        val neon = categories[0].effects.map { it as Effect }.first { it.isPremium }

        viewModel.selectEffect(neon)

        val state = viewModel.uiState.value as EffectSelectionUiModel
        assertTrue(state.showPremium)
        assertNull(state.selectedEffect)
        // The request the result screen sends keeps no effect.
        assertNull(GlobalContext.get().get<MediaSaveDependencies>().defaultItem.effect)
    }
}
