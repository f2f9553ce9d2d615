/*
 * Feeds each UI model to a SuggestionUiUpdater. With collectLatest, an update still in progress is
 * cancelled as soon as a newer model is emitted.
 */
package app.remove.coroutine

import kotlinx.coroutines.flow.collectLatest

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

suspend fun RemoveObjectActivity.collectUiStateFlow() {
    @Suppress("UNCHECKED_CAST")
    viewModel.uiStateFlow.collectLatest(SuggestionUiUpdater(this, null) as suspend (RemoveObjectUiModel) -> Unit)
}
