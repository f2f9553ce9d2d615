package config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ixvelio.app.remove.data.Effect

/**
 * ANIME_CONFIG: the anime styles' settings and which services the home screen lists first; styles are the
 * effects of the style picker, each naming its category.
 */
@Keep
data class AnimeConfig(
    @field:SerializedName("version") val version: Int,
    @field:SerializedName("top_services") val topServices: List<String>?,
    @field:SerializedName("services") val services: List<String?>,
    @field:SerializedName("thumbnail_size") val thumbnailSize: Int,
    @field:SerializedName("home_tier_1") val homeTier1Services: List<String>,
    @field:SerializedName("home_tier_2") val homeTier2Services: List<String>?,
    @field:SerializedName("styles") val styles: List<Effect>? = null,
)
