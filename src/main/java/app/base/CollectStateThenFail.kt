/*
 * Suspends while collecting the view model's UI events, passing each to its matching activity
 * handler; review requests do nothing.
 */
package app.base

suspend fun BaseActivity.collectStateThenFail() {
    viewModel.uiEvents.collect { uiEvent: UiEvent ->
        when (uiEvent) {
            UiEvent.ConnectingWarning -> binding.layoutRemove.connectingWarning()
            is UiEvent.Error -> onError(uiEvent.message)
            UiEvent.HideLoading -> removeLoading()

            UiEvent.RequestReview -> {}
        }
    }
}
