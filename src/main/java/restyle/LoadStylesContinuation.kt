/*
 * Loads the style list into uiState, raising isLoading before the safeApiCall-wrapped fetch and
 * clearing it on success.
 */
package restyle

import utils.BooleanUtils
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult

suspend fun RestyleViewModel.loadStylesContinuation() {
    // 1. Start loading (Atomic update)
    uiState.update { it.copy(isLoading = true) }

    // 2. Call API safely
    val result = BooleanUtils.safeApiCall { fetchStylesContinuation() }

    // 3. Handle Result (Atomic update)
    when (result) {
        is CustomResult.Success -> {
            // A null style list becomes an empty one, so availableStyles is never null after a
            // success.
            val fetchedStyles = result.data.styles.orEmpty() // Safely unwrap if null

            uiState.update {
                it.copy(
                    availableStyles = fetchedStyles,
                    isLoading = false,
                )
            }
        }

        is CustomResult.Error -> {
            // Errors go to handleError with RestyleDefaults.INSTANCE rather than a specific style.
            handleError(result.errorCode, RestyleDefaults.INSTANCE)
        }
    }
}
