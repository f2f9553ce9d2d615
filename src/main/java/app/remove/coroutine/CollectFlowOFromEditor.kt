/*
 * Maps the saving counter through FlowMapper, drops consecutive repeats, and passes each new value
 * to a CounterUpdater. With collectLatest, an update still running is cancelled when a newer value
 * arrives.
 */
package app.remove.coroutine

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

import flow.collect.FlowMapper

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

suspend fun RemoveObjectActivity.collectObjectsFlow() {
    viewModel.availableSavingCounter
        .run { FlowMapper(this, 10).distinctUntilChanged() }
        .collectLatest(CounterUpdater(this, null) as suspend (Any?) -> Unit)
}
