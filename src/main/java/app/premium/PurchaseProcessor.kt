/*
 * Publishes a purchase batch: when non-empty, it sends the Purchase objects on actionChannel and
 * derives one Subscription from the first pair's plan for both liveData and uiState, then passes
 * the last pair to handleActivePurchase.
 */
package app.premium

import plans.BillingPlan
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.update

class PurchaseProcessor(
    private val purchases: List<Pair<Purchase, BillingPlan?>>,
    private val viewModel: SubscriptionViewModel
) {
    suspend fun process() {
        if (purchases.isNotEmpty()) {
            viewModel.actionChannel.send(purchases.map { it.first })

            // Only the first pair's plan shapes the subscription; later plans in the batch are
            // ignored here.
            val plan = purchases.first().second

            // A null plan yields an empty type and isLifetime false.
            val subscriptionType = plan?.periodUnit ?: ""
            val isLifetime = plan?.isLifetime == true

            viewModel.liveData.value = Subscription(true, subscriptionType, isLifetime, 8)

            viewModel.uiState.update { state ->
                state.copy(subscription = Subscription(true, subscriptionType, isLifetime, 8))
            }
        }

        viewModel.handleActivePurchase(purchases.last())
    }
}
