package anime.result.ui

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

suspend fun CollectRefreshStateSuspend(viewModel: EditorViewModel) {
    // Only the anime count is kept, null (unlimited) counts are dropped, and a newer count cancels
    // handling of the previous one.
    @Suppress("UNCHECKED_CAST")
    viewModel.availableSavingCounter
        .map { it.anime }
        .filterNotNull()
        .collectLatest(SaveCountUpdater(viewModel, null) as suspend (Int) -> Unit)
}
