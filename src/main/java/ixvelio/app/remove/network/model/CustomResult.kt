package ixvelio.app.remove.network.model

/**
 * A backend call's outcome: its data, or the HTTP error code (0 when the call failed before an answer came).
 */
sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()
    data class Error(val errorCode: Int) : CustomResult<Nothing>()
}
