/*
 * Exposes ipApi.fetchIpInfo as invoke, usable as a function reference.
 */
package app.premium

import app.auth.ImageRepository

class FetchIpInfo(private val ipApi: ImageRepository) {
    suspend operator fun invoke(): Any? {
        return ipApi.fetchIpInfo()
    }
}
