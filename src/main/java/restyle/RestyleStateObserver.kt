package restyle

import flow.collect.ActionCollector
import ixvelio.app.remove.screen.restyle.RestyleActivity

/**
 * Suspends for as long as the flow is collected; each state goes to ActionCollector.
 */
suspend fun RestyleActivity.restyleStateObserver() {
    viewModel
        .uiStateFlow // Observe the StateFlow
        .collect(ActionCollector(this, 6))
}
