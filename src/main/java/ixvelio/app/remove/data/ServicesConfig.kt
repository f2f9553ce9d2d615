/*
 * Gson model of which service keys exist and the order they appear in each home or popup
 * placement, with default as a built-in fallback instance. The placement lists keep their order
 * and may repeat keys, while availableServices is a set.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServicesConfig(
    @SerializedName("available_service") val availableServices: Set<String>,
    @SerializedName("home_top_banner") val homeTopBannerServices: List<String>,
    @SerializedName("home_service_selector") val homeSelectorServices: List<String>,
    @SerializedName("saved_success_popup") val savedSuccessPopupServices: List<String>,
    @SerializedName("home_tier_1") val homeTier1Services: List<String>,
    @SerializedName("home_tier_2") val homeTier2Services: List<String>
) {

    /**
     * In default, the two home tier lists together hold eleven of the twelve available keys and
     * leave out one_touch. remove_text and remove_wire appear only in tier 2, not in the banner,
     * selector or popup lists.
     */
    companion object {
        @JvmField
        val default = ServicesConfig(
            availableServices = setOf(
                "remove_object",
                "enhance_image",
                "restyle",
                "anime",
                "remove_background",
                "editor",
                "sky_wizard",
                "restoration",
                "one_touch",
                "passport_maker",
                "remove_text",
                "remove_wire"
            ),
            homeTopBannerServices = listOf(
                "remove_object",
                "enhance_image",
                "remove_background",
                "anime",
                "restyle",
                "restoration",
                "sky_wizard",
                "editor",
                "passport_maker"
            ),
            homeSelectorServices = listOf(
                "restyle",
                "enhance_image",
                "anime",
                "remove_object",
                "remove_background",
                "editor",
                "sky_wizard",
                "restoration",
                "passport_maker"
            ),
            savedSuccessPopupServices = listOf(
                "enhance_image",
                "anime",
                "restyle",
                "remove_object",
                "remove_background",
                "editor",
                "sky_wizard",
                "restoration",
                "passport_maker"
            ),
            homeTier1Services = listOf(
                "remove_object",
                "remove_background"
            ),
            homeTier2Services = listOf(
                "enhance_image",
                "anime",
                "restyle",
                "editor",
                "sky_wizard",
                "restoration",
                "passport_maker",
                "remove_text",
                "remove_wire"
            )
        )
    }
}
