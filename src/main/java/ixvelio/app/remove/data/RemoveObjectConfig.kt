/*
 * Gson model with one optional Int dimension.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * standardDimension may be absent; readers fall back to 1200.
 */
@Keep
data class RemoveObjectConfig(
    @field:SerializedName("standard_dimension") val standardDimension: Int?,
) {
    companion object {
        /**
         * Exposes default to Java as a static field of RemoveObjectConfig.
         */
        @JvmField
        val default = RemoveObjectConfig(standardDimension = 1200)
    }
}
