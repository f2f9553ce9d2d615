package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The passport photo made from the user's photo; blank when no face was found. */
@Keep
data class PassportPhotoResponse(
    @SerializedName("output_image") val outputImage: String?
)
