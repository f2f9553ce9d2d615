package app.premium

import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/**
 * Collects the activity view model's loadingState into a PurchaseStateCollector for the activity.
 */
class PlanStateObserver(private val activity: PremiumPlanActivity) {
    suspend fun observe() {
        activity.viewModel.loadingState.collect(PurchaseStateCollector(activity, 1))
    }
}
