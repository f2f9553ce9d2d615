/*
 * Gson model of fetch settings: each JSON key maps to a backing field through SerializedName, and
 * @Keep stops shrinking from renaming them, so reflection still finds them.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable; readers supply their own fallback for a missing one (0 hours, 5
 * minutes, no watermark, "").
 */
@Keep
data class FetchConfig(
    @field:SerializedName("fetch_interval_in_hours") val fetchIntervalInHours: Long?,
    @field:SerializedName("jwt_duration_in_minutes") val jwtDurationInMinutes: Int?,
    @field:SerializedName("enable_water_mark") val enableWaterMark: Boolean?,
    @field:SerializedName("latest_app_version") val latestAppVersion: String?,
) {
    companion object {
        /**
         * Used when CONFIG is absent: fetch at most every 12 hours (Remote Config's usual
         * minimum), tokens valid for 5 minutes, no watermark, no known latest version.
         */
        @JvmField
        val defaultConfig = FetchConfig(
            fetchIntervalInHours = 12L,
            jwtDurationInMinutes = 5,
            enableWaterMark = false,
            latestAppVersion = null,
        )
    }
}
