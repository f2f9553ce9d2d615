/*
 * Turns a loading flag into ShowLoading (true) or HideLoading (false) on viewModel.loadingState.
 */
package app.premium

class LoadingStateEmitter(private val viewModel: SubscriptionViewModel) {
    suspend operator fun invoke(isLoading: Boolean) {
        if (isLoading) viewModel.loadingState.emit(LoadingState.ShowLoading)
        else viewModel.loadingState.emit(LoadingState.HideLoading)
    }
}
