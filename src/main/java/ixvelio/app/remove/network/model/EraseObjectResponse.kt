/*
 * Gson fills every field by its JSON key, and any field may be null, including edited_image as a
 * whole.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The photo with the masked areas erased, in the session it belongs to. */
@Keep
data class EraseObjectResponse(
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("result_session_id") val resultSessionId: String?,
    @SerializedName("edited_image") val editedImage: EditedImage?
) {
    @Keep
    data class EditedImage(
        @SerializedName("image") val image: String?,
        @SerializedName("mask") val mask: String?,
        @SerializedName("image_id") val imageId: String?
    )
}
