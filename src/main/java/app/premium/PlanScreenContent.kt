package app.premium

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

import actions.SystemBarsAction
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import systemui.rememberSystemBars
import theme.AppTheme
import widgets.PremiumScreen
import widgets.SystemUiEffect

/** Premium screen inside the app theme, light variant. */
@Composable
fun PlanScreen(activity: PremiumPlanActivity) {
  // false requests the light theme variant.
  AppTheme(false) {
    PlanScreenContent(activity)
  }
}

/** Sets up the system bars and shows the premium screen bound to the activity's view model. */
@Composable
fun PlanScreenContent(activity: PremiumPlanActivity) {
  val systemBars = rememberSystemBars()
  // Keyed on systemBars, so the action is rebuilt only when the system bars controller changes.
  val systemBarsAction = remember(systemBars) { SystemBarsAction(systemBars, 2) }
  SystemUiEffect(systemBars, systemBarsAction)
  // The three activity actions differ only in their variant numbers; the two plan callbacks are
  // variant 0 (select) and 1 (promote, select and decide the offer).
  PremiumScreen(
    activity.viewModel.uiState.collectAsState().value,
    { billingPlan, showOffer ->
      activity.viewModel.launchBillingFlow2(activity, billingPlan, showOffer)
    },
    PremiumActivityAction(activity, 1),
    PremiumActivityAction(activity, 2),
    PremiumActivityAction(activity, 3),
    PlanSelectionReference(activity.viewModel, 0),
    PlanSelectionReference(activity.viewModel, 1)
  )
}
