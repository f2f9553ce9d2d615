/*
 * Fills the subscription sheet's UI state with the store's plans. It takes the shown plans from
 * remote config, makes sure the billing connection is up, waits for the first product details the
 * repository publishes, and writes the matching, promoted and selected plans and the free-trial
 * toggle into the view model's state. Loading is shown at the start and hidden at the end. An API
 * error is emitted when there are no product ids or the store returns no details.
 */
package app.premium

import app.remove.erase.RemoteConfigManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import plans.BillingPlan

suspend fun loadPremiumPlans(viewModel: SubscriptionViewModel) {
    viewModel.loadingState.emit(LoadingState.ShowLoading)
    val plansFromRemote = RemoteConfigManager.premiumPlans
    val activePlans = plansFromRemote.filter { it.show }
    // Plans without a product id are dropped, and the order here later orders the matching billing
    // plans. (The plans were sorted by a comparator whose key is in no file; they keep the config's order.)
    val productIds = activePlans.map { it.productId ?: "" }.filter { it.isNotEmpty() }

    // With no id there is nothing to ask the store for, so loading is hidden here; the final
    // HideLoading is not reached.
    if (productIds.isEmpty()) {
        viewModel.loadingState.emit(LoadingState.HideLoading)
        viewModel.loadingState.emit(LoadingState.APIError)
        return
    }

    val repository = viewModel.subscriptionRepository
    if (!repository.isConnected()) {
        // Both requests run in the repository's own scope, so this call does not wait for them; it
        // waits on the productDetails flow below.
        if (repository.ensureConnected()) {
            repository.scope.launch { repository.syncPurchases() }
            repository.scope.launch { repository.getProductDetails() }
        } else {
            viewModel.loadingState.emit(LoadingState.HideLoading)
            viewModel.loadingState.emit(LoadingState.APIError)
        }
    }

    // The product details are read even when the connection attempt failed.
    val detailsList = repository.productDetails.filterNotNull().first() as List<BillingPlan>?
    if (detailsList != null && detailsList.isEmpty()) {
        // Loading is still hidden after this branch.
        viewModel.loadingState.emit(LoadingState.APIError)
    } else {
        // For ids [b, a] and details for a, b and c, the result is [b, a]: c is dropped and the
        // rest follow the config order.
        val matchingPlans = detailsList?.filter { it.productId in productIds }?.sortedBy { productIds.indexOf(it.productId) }
        // The first plan flagged to open the app popup is promoted; with none, the first matching
        // plan is.
        val promotedPlan = matchingPlans?.firstOrNull { it.premiumPlan?.isOpenAppPopup == true } ?: matchingPlans?.firstOrNull()
        val uiState = viewModel.uiState
        val isPopupMode = uiState.value.isPopupMode
        // Popup mode preselects the promoted plan, otherwise the first plan in config order.
        val selectedPlan = if (isPopupMode) promotedPlan else matchingPlans?.firstOrNull()
        val onboardingConfig = RemoteConfigManager.onboardingPlanConfig
        // The toggle needs both the config flag and a promoted plan with a free trial.
        val toggleEnabled = (onboardingConfig?.showToggle == true) && (promotedPlan?.hasFreeTrial() == true)
        // compareAndSet is retried on a fresh state, so a change made to uiState in the meantime
        // is not overwritten.
        do {
            val oldState = uiState.value
        } while (!uiState.compareAndSet(oldState, oldState.copy(
                billingPlans = matchingPlans ?: emptyList(),
                promotedBillingPlan = promotedPlan,
                selectedBillingPlan = selectedPlan,
                toggleFreeTrialEnabled = toggleEnabled
            )))
    }
    viewModel.loadingState.emit(LoadingState.HideLoading)
}
