/*
 * Waits 100 ms, then writes the given value into the view model's blur state and, when record is
 * true, records a history entry.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update

internal class DelayedOpacityUpdate(
    private val viewModel: BackgroundEditorViewModel,
    private val value: Float,
    private val record: Boolean
) {

    suspend fun run() {
        kotlinx.coroutines.delay(100L)
        viewModel.state.update { it.copy(blur = value) }
        if (record) viewModel.recordHistory()
    }
}
