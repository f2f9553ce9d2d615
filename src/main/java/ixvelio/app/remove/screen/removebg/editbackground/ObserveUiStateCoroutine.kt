/*
 * Renders each view model state through the UI handler; collectLatest cancels an unfinished render
 * when a newer state arrives.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.collectLatest

internal class ObserveUiStateCoroutine(
    private val fragment: EditBackgroundFragment,
) {

    suspend fun run() {
        fragment.viewModel.state.collectLatest(EditBackgroundUiHandler(fragment, 0)::emit)
    }
}
