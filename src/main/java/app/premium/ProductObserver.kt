package app.premium

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

class ProductObserver(private val dialog: VelvaVelPremiumSheet) {
    suspend fun observe() {
        // The channel is consumed as a single-receiver flow, so each batch of purchases is handled
        // once.
        // (PurchaseLoader, the handler named here, does nothing with them.)
        dialog.viewModel.actionChannel.receiveAsFlow().collectLatest { }
    }
}
