package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * RESTYLE_IMAGE_CONFIG: the longer side a picked photo is scaled to for free and premium users; a missing one falls
 * back to the remove-object standard dimension.
 */
@Keep
data class RestyleConfig(
    @field:SerializedName("free_dimension") val freeDimension: Int?,
    @field:SerializedName("premium_dimension") val premiumDimension: Int?,
)
