/*
 * Gson model of per-service counts tagged with a day value. getCounter maps a service key, spelled
 * as in the serialized names, to its field.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SaveCounter(
    @SerializedName("day") val day: Long,
    @SerializedName("remove_object") val removeObject: Int,
    @SerializedName("enhance_image") val enhanceImage: Int,
    @SerializedName("restyle") val restyle: Int,
    @SerializedName("anime") val anime: Int,
    @SerializedName("remove_background") val removeBackground: Int,
    @SerializedName("sky_wizard") val skyWizard: Int,
    @SerializedName("restoration") val restoration: Int,
    @SerializedName("passport_maker") val passportMaker: Int,
    @SerializedName("editor") val editor: Int
) {
    // Unknown services fall back to the editor counter
    fun getCounter(service: String): Int {
        // Matching is exact and case-sensitive. So "editor" and any key with no field here, such
        // as "one_touch" or "remove_text" from ServicesConfig, all return the editor count.
        return when (service) {
            "passport_maker" -> passportMaker
            "enhance_image" -> enhanceImage
            "anime" -> anime
            "remove_background" -> removeBackground
            "restoration" -> restoration
            "restyle" -> restyle
            "sky_wizard" -> skyWizard
            "remove_object" -> removeObject
            else -> editor
        }
    }
}
