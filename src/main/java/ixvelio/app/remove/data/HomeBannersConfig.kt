/*
 * Gson wrapper whose only field is the banners array.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeBannersConfig(
    @field:SerializedName("banners") val banners: List<HomeBannerItemConfig>,
)
