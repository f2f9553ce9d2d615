/*
 * Holds per-service daily usage limits read from JSON by Gson under snake_case keys; each limit is
 * null unless set, and getCounter maps a service key string to its limit.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class DailyLimitUsageConfig(
    @field:b_2("remove_object") val removeObject: Int? = null,
    @field:b_2("enhance_image") val enhanceImage: Int? = null,
    @field:b_2("restyle") val restyle: Int? = null,
    @field:b_2("anime") val anime: Int? = null,
    @field:b_2("remove_background") val removeBackground: Int? = null,
    @field:b_2("sky_wizard") val skyWizard: Int? = null,
    @field:b_2("restoration") val restoration: Int? = null,
    @field:b_2("passport_maker") val passportMaker: Int? = null,
    @field:b_2("editor") val editor: Int? = null,
) {
    fun getCounter(service: String): Int? {
        // Keys must match exactly. Any other string, including "editor" or a miscased key such as
        // "Anime", falls to the else branch and returns editor.
        return when (service) {
            "remove_object" -> removeObject
            "enhance_image" -> enhanceImage
            "restyle" -> restyle
            "anime" -> anime
            "remove_background" -> removeBackground
            "sky_wizard" -> skyWizard
            "restoration" -> restoration
            "passport_maker" -> passportMaker
            else -> editor
        }
    }
}
