/*
 * Holds nullable image-size limits for enhancement read from JSON, plus a companion defaultConfig
 * that fills every limit for use when no config is available.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class EnhanceImageConfig(
    @field:b_2("max_supported_image_size") val maxSupportedImageSize: Int?,
    @field:b_2("upscale_max_image_size") val upscaleMaxImageSize: Int?,
    @field:b_2("standard_upload_image_size") val standardUploadImageSize: Int?,
    @field:b_2("premium_upload_image_size") val premiumUploadImageSize: Int?,
    @field:b_2("standard_max_supported_image_size") val standardMaxSupportedImageSize: Int?,
    @field:b_2("premium_max_supported_image_size") val premiumMaxSupportedImageSize: Int?,
) {
    companion object {
        const val DEFAULT_MAX_SUPPORTED_IMAGE_SIZE = 3000
        const val DEFAULT_MAX_UPSCALE_SIZE = 1000

        /**
         * No constructor parameter has a default, so every size is set here: 3000 for all three
         * max-supported sizes, 1000 for upscale and 1200 for both upload sizes, making standard
         * and premium tiers equal.
         */
        @JvmField
        val defaultConfig = EnhanceImageConfig(
            maxSupportedImageSize = DEFAULT_MAX_SUPPORTED_IMAGE_SIZE,
            upscaleMaxImageSize = DEFAULT_MAX_UPSCALE_SIZE,
            standardUploadImageSize = 1200,
            premiumUploadImageSize = 1200,
            standardMaxSupportedImageSize = 3000,
            premiumMaxSupportedImageSize = 3000,
        )
    }
}
