package restyle

import ixvelio.app.remove.screen.restyle.RestyleActivity

/**
 * Suspends for as long as the flow is collected; each state goes to the activity's render.
 */
suspend fun RestyleActivity.restyleStateObserver() {
    viewModel
        .uiStateFlow // Observe the StateFlow
        .collect { render(it) }
}
