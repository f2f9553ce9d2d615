package app.premium

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import plans.BillingPlan

suspend fun syncPurchases(viewModel: SubscriptionViewModel) {
    // The loading state shown here stays until the store has answered with a purchase list.
    viewModel.loadingState.emit(LoadingState.ShowLoading)
    val purchases = viewModel.subscriptionRepository.purchases
    val productsList = purchases.filterNotNull().first() as List<Purchase>?
    if (productsList == null) return

    // Purchase state 1 is PURCHASED; pending purchases do not trigger the action.
    val hasActivePurchase = productsList.any { it.purchaseState == 1 }
    viewModel.loadingState.emit(LoadingState.HideLoading)

    if (hasActivePurchase) {
        viewModel.actionChannel.send(productsList)
    }
}

/** Hands each purchase that the store reports from now on to processPurchases, with the plan that [plan] names as bought. */
suspend fun processReportedPurchases(viewModel: SubscriptionViewModel, plan: () -> BillingPlan?) {
    viewModel.subscriptionRepository.purchases.drop(1).filterNotNull().collect { purchases ->
        val bought = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (bought.isNotEmpty()) viewModel.processPurchases(bought.map { it to plan() })
    }
}
