package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A face found in the enhanced photo: its box (left, top, width, height) and its enhanced versions. */
@Keep
data class AdditionFaceResponse(
    @SerializedName("face_id") val faceId: Int?,
    @SerializedName("box") val box: List<Int>?,
    @SerializedName("faces") val faces: List<String>?
)
