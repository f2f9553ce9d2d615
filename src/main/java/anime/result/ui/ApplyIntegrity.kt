/*
 * Queues an ErrorState on the view model's action channel, with its type picked from the code and
 * its action set to the retry step.
 */
package anime.result.ui

import ui.state.ErrorState
import ui.state.ErrorType

/**
 * Shows a failed anime step's error (no connection for code 0 or 1600, otherwise a failed call) with the step to retry:
 * IntegrityState.idle transforms the photo again, IntegrityState.loading makes the video again.
 */
suspend fun EditorViewModel.applyIntegrity(errorCode: Int, action: IntegrityState) {
    // Example: 0 or 1600 gives NETWORK, while 404 or any other code gives API; the middle field is
    // always null.
    actionChannel.send(ErrorState(if (errorCode == 0 || errorCode == 1600) ErrorType.NETWORK else ErrorType.API, null, action))
}
