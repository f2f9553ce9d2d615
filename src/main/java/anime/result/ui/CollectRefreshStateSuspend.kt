package anime.result.ui

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

suspend fun CollectRefreshStateSuspend(viewModel: EditorViewModel) {
    // Only the type is kept, null types are dropped, and a newer type cancels handling of the
    // previous one.
    viewModel.refreshState
        .map { it.type }
        .filterNotNull()
        .collectLatest(RefreshStateCollector(viewModel))
}
