/*
 * Collects only ErrorState values from the view model's primary flow and passes each one to the
 * error-handling UI handler (kind 1).
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.filterIsInstance
import ui.state.ErrorState

internal class ObserveErrorCoroutine(
    private val fragment: EditBackgroundFragment,
) {

    suspend fun run() {
        fragment.viewModel.primaryFlow.filterIsInstance<ErrorState>().collect(EditBackgroundUiHandler(fragment, 1))
    }
}
