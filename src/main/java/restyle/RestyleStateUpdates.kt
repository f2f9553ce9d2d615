/*
 * Gives the Java RestyleUiState a named-argument copy and RestyleViewModel one error path. copy
 * always passes originalImagePath, saveResult and availableSaveCount through unchanged, and its
 * constructor call must keep the state's argument order.
 */
package restyle

import kotlinx.coroutines.flow.update
import ui.state.ErrorAction
import ui.state.ErrorState
import ui.state.ErrorType

/** The state with the given fields changed, as the restyle coroutines call it (named arguments over the Java state). */
fun RestyleUiState.copy(
    restyledImagePath: String = this.restyledImagePath,
    selectedStyle: String = this.selectedStyle,
    availableStyles: List<*> = this.availableStyles,
    saved: Boolean = this.saved,
    isLoading: Boolean = this.isLoading,
    loadingMessageResId: Int? = this.loadingMessageResId,
    errorCode: Int? = this.errorCode,
) = RestyleUiState(originalImagePath, restyledImagePath, selectedStyle, availableStyles, saveResult, saved, isLoading, loadingMessageResId, errorCode, availableSaveCount)

/** Ends loading with the failed call's error code and shows the error (no connection for code 0), with action to retry. */
suspend fun RestyleViewModel.handleError(errorCode: Int, action: ErrorAction) {
    uiState.update { it.copy(isLoading = false, errorCode = errorCode) }
    // The state update runs before the send, so the error goes out after loading has stopped;
    // every non-zero code counts as an API error.
    actionChannel.send(ErrorState(if (errorCode == 0) ErrorType.NETWORK else ErrorType.API, null, action))
}
