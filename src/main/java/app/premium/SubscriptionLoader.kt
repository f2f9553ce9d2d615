package app.premium

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Forwards every repository loading flag to LoadingStateEmitter; collectLatest cancels an emit
 * still suspended when a newer flag arrives.
 */
class SubscriptionLoader(
    private val repository: SubscriptionRepository,
    private val viewModel: SubscriptionViewModel
) {
    suspend fun load() {
        repository.loading.collectLatest(LoadingStateEmitter(viewModel)::invoke)
    }
}
