package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One background photo of a set: its name, its id, the image and thumbnail URLs, and whether the user picked it. */
@Keep
data class PhotoBackground(
    @SerializedName("name") val name: String,
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,
    @SerializedName("thumbnail_url") val thumbnailUrl: String,
    @SerializedName("is_local") val isLocal: Boolean = false
)
