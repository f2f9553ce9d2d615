/*
 * Error extends CustomResult<Nothing> and T is covariant, so a single Error fits any
 * CustomResult<T>. A when over the two cases is exhaustive.
 */
package ixvelio.app.remove.network.model

/**
 * A backend call's outcome: its data, or the HTTP error code (0 when the call failed before an answer came), with the
 * answer's status and its Retry-After seconds when it gave them.
 */
sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()
    data class Error(val errorCode: Int, val statusCode: Int? = null, val retryAfter: Long? = null) : CustomResult<Nothing>()
}
