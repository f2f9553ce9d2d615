package app.premium

import kotlinx.coroutines.flow.receiveAsFlow

import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/** Collects the view model's events and hands them to the activity. */
class PlanStateCollector(
  private val activity: PremiumPlanActivity
) {

  suspend operator fun invoke() {
    // The channel is read as a flow, so each event is delivered to one collector only.
    activity.viewModel.actionChannel.receiveAsFlow().collect(
      PurchaseStateCollector(activity, 0)
    )
  }
}
