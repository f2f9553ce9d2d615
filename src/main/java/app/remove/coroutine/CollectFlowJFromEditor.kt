/*
 * Hands every image flow emission to a ScreenStateCollector built for this activity.
 */
package app.remove.coroutine

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

suspend fun RemoveObjectActivity.collectImageFlow() {
    viewModel.imageFlowReadOnly.collect(ScreenStateCollector(this, 1))
}
