/*
 * Takes the COUNTRY_CODE value from y_2 and, only when it is null or empty, fetches IP info
 * through FetchIpInfo under safeApiCall, writing back any non-empty country.
 */
package app.premium

import app.auth.ImageRepository
import utils.BooleanUtils.safeApiCall
import com.facebook.internal.y_2
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.IpInfoModel

class CountryCodeResolver(private val ipApi: ImageRepository) {
    suspend fun resolve() {
        val countryCode = y_2.B(y_2.t(), "COUNTRY_CODE")
        if (countryCode.isNullOrEmpty()) {
            val result = safeApiCall(FetchIpInfo(ipApi)::invoke) as CustomResult<*>
            // Any result other than CustomResult.Success gives null info, so nothing is written.
            val info = (result as? CustomResult.Success)?.data as IpInfoModel?
            val country = info?.country
            if (!country.isNullOrEmpty()) {
                y_2.U(y_2.t(), "COUNTRY_CODE", country)
            }
        }
    }
}
