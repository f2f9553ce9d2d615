package config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * ANIME_CONFIG: the anime styles' settings and which services the home screen lists first.
 */
@Keep
data class AnimeConfig(
    @field:SerializedName("version") val version: Int,
    @field:SerializedName("top_services") val topServices: List<String>?,
    @field:SerializedName("services") val services: List<String?>,
    @field:SerializedName("thumbnail_size") val thumbnailSize: Int,
    @field:SerializedName("home_tier_1") val homeTier1Services: List<String>,
    @field:SerializedName("home_tier_2") val homeTier2Services: List<String>?,
)
