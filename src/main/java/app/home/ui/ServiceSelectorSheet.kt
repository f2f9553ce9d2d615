/*
 * Draws the home's service picker as a Material 3 bottom sheet driven by HomeViewModel's uiState.
 * The view model is taken from the navigator's activity, so the sheet recomposes whenever that
 * state changes. An optional gradient banner sits on top, followed by the top services in rows of
 * four. Clicks go to small callable objects built from the navigator and its popup state.
 */
package app.home.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import graphics.Palette
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import models.PlanEvent

/**
 * The service selector popup, drawn plainly in the place of HomeSheetContent (which stays out): the Magic Cut banner
 * while it is visible (its close hides it for good, MagicCutBannerHider; its button opens the list of all services,
 * HomeActionFunction kind 0), then ANIME_CONFIG's top services four a row, a picked one opening its picker
 * (ServiceSelectLambda kind 0). Dismissing it closes it (PopupActionLambda variant 0).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ServiceSelectorSheet(navigator: HomeNavigator, visibleState: MutableState<Boolean>) {
    // Assumes the activity's view model is a HomeViewModel; any other type makes the cast throw
    // ClassCastException.
    val viewModel = navigator.context.viewModel as HomeViewModel
    val state by viewModel.uiState.collectAsState()
    // Built once per composition and shared by every service tile below.
    val pickService = ServiceSelectLambda(navigator, navigator.popupState, 0)
    // Swiping the sheet away or tapping its scrim goes to PopupActionLambda, which receives
    // visibleState along with the popup state.
    ModalBottomSheet(onDismissRequest = PopupActionLambda(navigator.popupState, visibleState, 0)) {
        if (state.isMagicCutBannerVisible) {
            val gradient = Brush.linearGradient(listOf(Color(0xFF45E8A4), Color(0xFF5E2AF4), Color(0xFFB205EF)))
            Row(
                Modifier.padding(horizontal = 16.dp).fillMaxWidth().background(gradient, RoundedCornerShape(8.dp))
                    .padding(end = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The hide runs in viewModelScope rather than a composition scope, so it finishes
                // even if the sheet leaves composition meanwhile.
                IconButton(onClick = {
                    viewModel.viewModelScope.launch(block = MagicCutBannerHider(viewModel, null) as suspend CoroutineScope.() -> Unit)
                }, content = HomeSheetComposables.closeButtonContent)
                // weight(1f) gives the prompt all the width left between the close icon and the
                // button, and the prompt wraps to two lines at most.
                Text(
                    stringResource(R.string.magiccut_banner_prompt_ready), Modifier.weight(1f).padding(end = 8.dp),
                    color = Color.White, maxLines = 2
                )
                Surface(
                    onClick = HomeActionFunction(navigator, 0), shape = RoundedCornerShape(4.dp), color = Color(0xFFB205EF),
                    border = BorderStroke(1.dp, Color.White), content = HomeSheetComposables.confirmButtonContent
                )
            }
        }
        // topServices is cast to a list of strings, and chunked(4) makes rows of four with a
        // shorter last row: 10 services give rows of 4, 4 and 2.
        for (row in (state.topServices as List<String>).chunked(4)) {
            Row(Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
                for (service in row) {
                    // Maps each service name to its icon and name resources.
                    val entry = PlanEvent.createToolEntry(service)
                    // Every tile has weight(1f), so up to four tiles split the row width equally.
                    Surface(
                        onClick = { pickService(service) }, shape = RoundedCornerShape(12.dp), color = Palette.accent,
                        modifier = Modifier.weight(1f)
                    ) {
                        Column(Modifier.padding(vertical = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                            Image(painterResource(entry.iconRes), null, Modifier.size(28.dp))
                            Text(stringResource(entry.nameRes), color = Palette.contrast, maxLines = 1)
                        }
                    }
                }
                // Pads a short row with weighted spacers so its tiles keep a quarter of the width:
                // a row of 2 tiles gets 2 spacers.
                repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
        // Leaves space between the last row and the sheet's bottom edge.
        Spacer(Modifier.height(24.dp))
    }
}
