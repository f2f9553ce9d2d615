package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The objects a scan found in the photo, with the ids the backend suggests removing. */
@Keep
data class ScanObjectResponse(
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("objects") val objects: List<DetectObjectModel>,
    @SerializedName("suggest_object_ids") val suggestObjectIds: List<String>?
)
