/*
 * Lays out the home screen in Compose as one scrolling black column that holds the home's sections
 * in a fixed order. The two static composition locals must be provided by the home activity, and
 * each throws when read without a provider. Changing a static local's value recomposes everything
 * under its provider.
 */
package homecompose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.home.ui.HomeNavigator
import app.home.ui.HomeScreenComposables
import app.home.ui.ServicePopupState

/** The home's popup state, provided by the home activity. */
val LocalHomeState = staticCompositionLocalOf<ServicePopupState> { error("HomeAnalytics is not provided") }

/** The home's navigator, provided by the home activity. */
val LocalHomeController = staticCompositionLocalOf<HomeNavigator> { error("HomeNavigator is not provided") }

/**
 * The home: HomeScreenComposables' sections one under another (the top bar with PRO and settings, the top banners,
 * the tiers' services, the configured use cases), and the queued popup over them.
 */
@Composable
fun HomeScreen() {
    // Order matters: the background is drawn before the status-bar inset, so black fills behind
    // the status bar, and the padding comes after verticalScroll, so it scrolls with the content.
    Column(
        Modifier.fillMaxSize().background(Color.Black).statusBarsPadding().verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        for (section in listOf(
            HomeScreenComposables.topBarContent, HomeScreenComposables.bannerContent, HomeScreenComposables.tier1Content,
            HomeScreenComposables.tier2Content, HomeScreenComposables.useCaseContent, HomeScreenComposables.popupContent
        )) {
            // Each section is a composable lambda called with this column's composer, so its
            // content goes into the column in list order.
            section.invoke(currentComposer, 0)
        }
    }
}
