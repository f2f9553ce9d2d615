package app.premium

import com.android.billingclient.api.Purchase

suspend fun syncPurchases(viewModel: SubscriptionViewModel) {
    // When the purchase list comes back null, the loading state shown here is never hidden.
    viewModel.loadingState.emit(LoadingState.ShowLoading)
    val purchases = viewModel.repository.purchases
    val productsList = FlowHelpers.awaitValue(FlowHelpers.toFlow(purchases)) as List<Purchase>?
    if (productsList == null) return

    // Purchase state 1 is PURCHASED; pending purchases do not trigger the action.
    val hasActivePurchase = productsList.any { it.purchaseState == 1 }
    viewModel.loadingState.emit(LoadingState.HideLoading)

    if (hasActivePurchase) {
        viewModel.actionChannel.send(productsList)
    }
}
