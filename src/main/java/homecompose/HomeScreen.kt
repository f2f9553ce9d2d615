package homecompose

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.home.ui.HomeFunctionReference
import app.home.ui.HomeNavigator
import app.home.ui.HomeViewModel
import app.home.ui.ServicePopupState
import app.home.ui.ServiceSelectLambda
import app.home.ui.TopBarContent
import coil.compose.AsyncImage
import graphics.Palette
import models.PlanEvent
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/** The home's popup state, provided by the home activity. */
val LocalHomeState = staticCompositionLocalOf<ServicePopupState> { error("HomeAnalytics is not provided") }

/** The home's navigator, provided by the home activity. */
val LocalHomeController = staticCompositionLocalOf<HomeNavigator> { error("HomeNavigator is not provided") }

/**
 * The home: the top bar (PRO and settings), the services of the tiers and the configured use cases.
 */
@Composable
fun HomeScreen() {
    val navigator = LocalHomeController.current
    val popupState = LocalHomeState.current
    val viewModel = navigator.context.viewModel as HomeViewModel
    val state by viewModel.uiState.collectAsState()
    Column(
        Modifier.fillMaxSize().background(Color.Black).statusBarsPadding().verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Spacer(Modifier.weight(1f))
            TopBarContent(state.isProUser, {
                navigator.context.startActivity(PremiumPlanActivity.newIntent(navigator.context, "home_pro_icon", false))
            }, 0, {
                navigator.context.startActivity(Intent(navigator.context, ixvelio.app.remove.screen.setting.SettingActivity::class.java))
            }).invoke(this, currentComposer, 0)
        }
        val openService = ServiceSelectLambda(navigator, popupState, 1)
        for (tier in listOf(state.homeTier1Services, state.homeTier2Services)) {
            for (row in (tier as List<String>).chunked(3)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (service in row) {
                        // The service's icon and title, as the app's service lists show them.
                        val entry = PlanEvent.createToolEntry(service)
                        Surface(
                            onClick = { openService(service) }, shape = RoundedCornerShape(12.dp),
                            color = Palette.accent, modifier = Modifier.weight(1f)
                        ) {
                            Column(Modifier.padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                                Image(painterResource(entry.iconRes), null, Modifier.size(28.dp))
                                Text(stringResource(entry.titleRes), color = Palette.contrast, maxLines = 1)
                            }
                        }
                    }
                    repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
        val openUseCase = HomeFunctionReference(navigator, 0)
        for (service in state.useCaseServiceItems as List<HomeServiceItem>) {
            Text(service.title, color = Color.White, style = MaterialTheme.typography.titleMedium)
            val columns = service.items.firstOrNull()?.gridCol?.toIntOrNull() ?: 2
            for (row in service.items.chunked(columns)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (item: HomeServiceUseCaseItem in row) {
                        Box(Modifier.weight(1f).aspectRatio(1f).clickable { openUseCase(item) }) {
                            UseCaseCard(item)
                        }
                    }
                    repeat(columns - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
    }
}

/**
 * A use case's card: its picture (the animated preview when there is one), its title and, for a pro use case, the
 * PRO badge. (app.remove.ui.SwitchLambda's case 18 draws the same card; that file is not built.)
 */
@Composable
private fun UseCaseCard(item: HomeServiceUseCaseItem) {
    Box(Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp))) {
        AsyncImage(
            model = item.gifUrl.ifEmpty { item.imageUrl }, contentDescription = null,
            modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop,
            placeholder = painterResource(R.drawable.ixvelio_place_holder),
            error = painterResource(R.drawable.ixvelio_place_holder)
        )
        if (item.title.isNotEmpty()) {
            Text(
                item.title, Modifier.align(Alignment.BottomStart).padding(8.dp), color = Color.White,
                maxLines = 2, style = MaterialTheme.typography.bodySmall
            )
        }
        if (item.showProIcon) {
            Image(
                painterResource(R.drawable.ic_pro_badge), null,
                Modifier.align(Alignment.TopEnd).padding(6.dp).size(28.dp, 16.dp)
            )
        }
    }
}
