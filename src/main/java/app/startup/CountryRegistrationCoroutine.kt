/*
 * Registers the device through registerDeviceCoroutine, wrapped in safeApiCall. On success it
 * records true under "REGISTERED_DEVICE_TOKEN".
 */
package app.startup

import com.facebook.internal.y_2
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.CustomResult
import utils.BooleanUtils
import java.util.Locale

internal suspend inline fun CoroutineScope.countryRegistrationCoroutine(
    application: IxveLioApplication,
    locale: String
) {
    // When countryLookupCoroutine has already stored a code under "COUNTRY_CODE", that code wins.
    // When nothing is stored, a default locale of en_US gives "US".
    val country = y_2.B(y_2.t(), "COUNTRY_CODE")
        ?: Locale.getDefault().country
    val result = BooleanUtils.safeApiCall { registerDeviceCoroutine(application, country, locale) }
    if (result is CustomResult.Success) {
        y_2.V(y_2.t(), "REGISTERED_DEVICE_TOKEN", true)
    }
}
