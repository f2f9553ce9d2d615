package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Where the video made from an anime image can be downloaded. */
@Keep
data class AnimeVideoResponse(
    @SerializedName("video_url") val videoUrl: String?
)
