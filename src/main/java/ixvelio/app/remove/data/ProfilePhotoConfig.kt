package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Passport maker settings. Every field may be absent: no dimension means the photo is scaled from
 * the selected ratio, and missing ratios or colors show no chips.
 */
@Keep
data class ProfilePhotoConfig(
    @field:SerializedName("dimension") val dimension: Int? = null,
    @field:SerializedName("ratios") val ratios: List<ProfilePhotoRatio>? = null,
    @field:SerializedName("colors") val colors: List<String>? = null,
) {

    /**
     * A print size such as 3.5 x 4.5 "cm"; width and height are decimal strings.
     */
    @Keep
    data class ProfilePhotoRatio(
        @field:SerializedName("width") val width: String,
        @field:SerializedName("height") val height: String,
        @field:SerializedName("unit") val unit: String,
    ) {
        // The label of the size, e.g. "3.5 x 4.5 cm"
        val text: String
            get() = "$width x $height $unit"
    }
}
