package app.premium

import app.billing.BillingPlan
import app.util.isTrue
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.update

class PurchaseProcessor(
    private val purchases: List<Pair<Purchase, BillingPlan?>>,
    private val viewModel: SubscriptionViewModel
) {
    suspend fun process() {
        if (purchases.isNotEmpty()) {
            // Sends only the Purchase objects, without their plans.
            viewModel.actionChannel.send(purchases.map { it.first })

            // The subscription type and lifetime flag come only from the first pair's plan; a
            // missing plan yields an empty type and non-lifetime.
            val plan = purchases.first().second

            val subscriptionType = plan?.periodUnit ?: ""
            val isLifetime = plan?.isLifetime.isTrue()

            viewModel.liveData.value = Subscription(true, subscriptionType, isLifetime)

            viewModel.uiState.update { state ->
                state.copy(subscription = Subscription(true, subscriptionType, isLifetime))
            }
        }

        // Runs even when the list is empty, and last() on an empty list throws
        // NoSuchElementException.
        viewModel.processPurchase(purchases.last())
    }
}
