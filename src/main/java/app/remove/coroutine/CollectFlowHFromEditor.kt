/*
 * Hands every event flow emission to a ScreenStateCollector built for this activity.
 */
package app.remove.coroutine

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

suspend fun RemoveObjectActivity.collectEventFlow() {
    viewModel.eventFlowReadOnly.collect(ScreenStateCollector(this, 2))
}
