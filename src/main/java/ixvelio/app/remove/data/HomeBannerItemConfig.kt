package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One home top banner. type selects which URLs are used: imageUrl and duration for an image,
 * lottieUrl for a Lottie animation, and the original, processing and result images for an
 * animated banner.
 */
@Keep
data class HomeBannerItemConfig(
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("image_url") val imageUrl: String?,
    @field:SerializedName("duration") val duration: Long?,
    @field:SerializedName("lottie_url") val lottieUrl: String?,
    @field:SerializedName("original_image_url") val originalImageUrl: String?,
    @field:SerializedName("processing_image_url") val processingImageUrl: String?,
    @field:SerializedName("result_image_url") val resultImageUrl: String?,
    @field:SerializedName("deep_link") val deepLink: String?,
    @field:SerializedName("headline_option_config") val headlineOptionConfig: HeadlineOptionConfig?,
)
