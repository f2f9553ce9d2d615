package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The mask of the text or the wires found in the photo, and whether any were found. */
@Keep
data class TextDetectionResponse(
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("mask") val mask: String?,
    @SerializedName("having_text") val havingText: Boolean?,
    @SerializedName("having_wire") val havingWire: Boolean?
)
