/*
 * Collects the fragment's result UI state for as long as the calling coroutine runs, handing each
 * value to VelvaVelResultCollector; collectLatest cancels unfinished handling when a newer state
 * arrives.
 */
package velvavel.result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.onboarding.VelvaVelResultFragment

class VelvaVelStateCollector(val fragment: VelvaVelResultFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uiState = fragment.resultViewModel.uiState
        val collector = VelvaVelResultCollector(fragment, null)

        uiState.collectLatest(collector as suspend (UiState) -> Unit)
    }

}
