/*
 * Fetches IP info through subscriptionSyncCoroutine, wrapped in BooleanUtils.safeApiCall. Only on
 * success is the country passed to y_2.U under the key "COUNTRY_CODE". Whatever the result, it
 * then starts the connection of installReporter's client, when both are non-null, with a
 * ReferrerCallback at index 0.
 */
package app.startup

import com.facebook.internal.y_2
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.IpInfoModel
import utils.BooleanUtils

internal suspend fun CoroutineScope.countryLookupCoroutine(application: IxveLioApplication) {
    val result = BooleanUtils.safeApiCall { subscriptionSyncCoroutine(application) }
    if (result is CustomResult.Success) {
        // The success payload is cast to IpInfoModel, so the fetched data must be of that type or
        // this throws.
        val countryCode = (result.data as IpInfoModel).country
        y_2.U(y_2.t(), "COUNTRY_CODE", countryCode)
    }
    application.installReporter?.client?.startConnection(ReferrerCallback(application, 0))
}
