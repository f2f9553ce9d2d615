/*
 * Turns a suspending backend call into a CustomResult, and offers a null-tolerant boolean check.
 */
package utils

import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import timber.log.Timber

object BooleanUtils {
    /** Runs a backend call; an HTTP error gives its code, any other failure code 0. Cancellation passes through. */
    suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> = try {
        CustomResult.Success(call())
    } catch (e: CancellationException) {
        // This clause must stay before the Exception clause. CancellationException is itself an
        // Exception, and catching it there would turn a cancelled coroutine into Error(0).
        throw e
    } catch (e: HttpException) {
        // Retry-After is read only as whole seconds: "30" gives 30, and a missing or date-form
        // header gives null.
        CustomResult.Error(e.code(), e.code(), e.response()?.headers()?.get("Retry-After")?.toLongOrNull())
    } catch (e: Exception) {
        Timber.e(e)
        CustomResult.Error(0)
    }

    fun orFalse(value: Boolean?): Boolean = value ?: false
}
