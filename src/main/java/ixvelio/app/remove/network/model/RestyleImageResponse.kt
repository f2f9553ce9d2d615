package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The restyled photo, and the photo's id on the backend for the next style. */
@Keep
data class RestyleImageResponse(
    @SerializedName("image_id") val imageId: String?,
    @SerializedName("output_image") val outputImage: String?
)
