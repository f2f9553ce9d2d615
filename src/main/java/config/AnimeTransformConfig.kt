package config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * enabled may be absent. maxDimension is 1280 when built in code; a config without
 * max_dimension leaves it 0, and readers treat a non-positive size as 1280.
 */
@Keep
data class AnimeTransformConfig(
    @field:SerializedName("enable_video") val enabled: Boolean?,
    @field:SerializedName("max_dimension") private val maxDimension: Long = 1280L,
) {
    fun maxDimension(): Long = maxDimension
}
