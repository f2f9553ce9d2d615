/*
 * Gson model with two required Int dimensions, free and premium, and no default instance.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoveBgConfig(
    @field:SerializedName("free_dimension") val freeDimension: Int,
    @field:SerializedName("premium_dimension") val premiumDimension: Int,
)
