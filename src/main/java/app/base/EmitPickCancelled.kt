package app.base

import picker.PickProcessEvent

/**
 * Sends only the cancel event, with no processing event before it.
 */
suspend fun BaseViewModel.emitPickCancelled() {
    actionChannel.send(PickProcessEvent.ProcessPickCancelled)
}
