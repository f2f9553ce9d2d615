/*
 * Re-runs enhancement from the current path: marks doneState true, republishes currentPath to
 * pathState, then calls enhance with the selected index.
 */
package app.enhance

import kotlinx.coroutines.CoroutineScope

class EnhanceStateCoroutine(
    val viewModel: EnhanceImageViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.doneState.emit(true)
        viewModel.pathState.emit(viewModel.currentPath)
        viewModel.enhance(viewModel.selectedIndex)
    }
}
