/*
 * Gson maps the JSON keys to these fields through @SerializedName, and any field may be null.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The photo's id on the backend and the anime images made from it. */
@Keep
data class AnimeResponse(
    @SerializedName("image_id") val imageId: String?,
    @SerializedName("output_images") val outputImages: List<OutputImage>?
) {
    @Keep
    data class OutputImage(
        @SerializedName("image_id") val imageId: String?,
        @SerializedName("image") val image: String?
    )
}
